// Stand-in: the destination listener that androidx.navigation.ui.NavigationUI.setupWithNavController(BottomNavigationView, NavController) (androidx.navigation:navigation-ui) adds, under the minified name this code uses; checks the bottom bar item of the new destination as NavigationUI does.
package q1;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;

public final class e_2 implements NavController.OnDestinationChangedListener {
    private final WeakReference<BottomNavigationView> bottomNavigationView;
    private final NavController navController;

    public e_2(WeakReference<BottomNavigationView> bottomNavigationView, NavController navController) {
        this.bottomNavigationView = bottomNavigationView;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        BottomNavigationView view = bottomNavigationView.get();
        if (view == null) {
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = view.getMenu();
        for (int i = 0, size = menu.size(); i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (matchDestination(destination, item.getItemId())) {
                item.setChecked(true);
            }
        }
    }

    /** NavigationUI.matchDestination: the destination or one of its parent graphs has the given id */
    private static boolean matchDestination(NavDestination destination, int destId) {
        NavDestination current = destination;
        while (current.getId() != destId && current.getParent() != null) {
            current = current.getParent();
        }
        return current.getId() == destId;
    }
}
