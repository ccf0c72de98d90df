/*
 * Builds the dashboard screen around a NavController from the navigation host. Four destinations
 * are set as top level, so none of them shows an Up arrow. The bottom bar's item selection is
 * given to d_2 with the controller. Destination changes are reported to e_2, which gets a weak
 * reference to the bar and the controller. Up navigation asks the controller first and falls back
 * to the activity.
 */
package com.pritador.project.pm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pritador.game.seven.R;

import java.lang.ref.WeakReference;

import p9.TokenStore;

import q1.d_2;
import q1.e_2;

public class ActivityDashboard extends BaseActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        
        // The action bar is hidden, yet setupActionBarWithNavController still links it to the
        // controller.
        getSupportActionBar().hide();
        
        BottomNavigationView bottomNav = findViewById(R.id.nav_view);
        
        // Konfigurasi Navigasi
        AppBarConfiguration navConfig = new AppBarConfiguration.Builder(
                R.id.navigation_home,
                R.id.navigation_dashboard,
                R.id.navigation_cancel_withdraw,
                R.id.navigation_notifications
        ).build();
        
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        
        // Listener Navigasi
        NavigationUI.setupActionBarWithNavController(this, navController, navConfig);
        
        // Hubungkan BottomNavigationView dengan NavController
        bottomNav.setOnNavigationItemSelectedListener(new d_2(navController));
        
        // Sinkronkan item terpilih BottomNavigationView dengan tujuan navigasi
        WeakReference<BottomNavigationView> weakReference = new WeakReference<>(bottomNav);
        // The bar is held through a WeakReference, so the listener stored on the controller does
        // not itself keep the view alive.
        navController.addOnDestinationChangedListener(new e_2(weakReference, navController));

        // This receiver is created but never registered
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A switch on a String throws NullPointerException when the intent has no action.
                switch (intent.getAction()) {
                    case "LOGIN_SUCCESS":
                        Toast.makeText(context, "sdfds4", Toast.LENGTH_SHORT).show();
                        System.out.println("sdfds4");
                        break;
                }
                // After any action the token is looked up and only whether it exists is printed,
                // not its value.
                String token = TokenStore.getInstance(getApplicationContext()).getToken();
                System.out.println("token13" + (token != null));
            }
        };
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main2, menu);
        // Returning true makes the inflated main2 menu show.
        return true;
    }
    
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Falls back to super when the NavController cannot go up.
        return navController.navigateUp()
                || super.onSupportNavigateUp();
    }
}
