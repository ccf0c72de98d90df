/*
 * Dialog button handler on the splash screen that asks for fine location permission. It uses
 * request code 12345 so the result of this request can be told apart from others. The dialog and
 * the button index are not used.
 */
package app.ui;

import android.Manifest;
import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.SplashScreen;

import java.util.Objects;

public final class LocationPermissionClickListener3 implements DialogInterface.OnClickListener {
    public final SplashScreen activity;

    public LocationPermissionClickListener3(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        SplashScreen splashScreen = this.activity;
        // If the activity is null, this throws NullPointerException before any permission is
        // requested.
        Objects.requireNonNull(splashScreen);
        ActivityCompat.requestPermissions(splashScreen,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 12345);
    }
}
