// Stand-in: the item-selected listener that androidx.navigation.ui.NavigationUI.setupWithNavController(BottomNavigationView, NavController) (androidx.navigation:navigation-ui) sets, under the minified name this code uses; hands on to NavigationUI.
package q1;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class d_2 implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final NavController navController;

    public d_2(NavController navController) {
        this.navController = navController;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return NavigationUI.onNavDestinationSelected(item, navController);
    }
}
