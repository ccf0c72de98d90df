/*
 * Dialog button handler for SplashScreen that asks for coarse location permission through
 * ActivityCompat with request code 12345. The result comes back to the activity with that same
 * code, and the button pressed is ignored.
 */
package app.ui;

import android.Manifest;
import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.SplashScreen;

import java.util.Objects;

public final class LocationPermissionListener implements DialogInterface.OnClickListener {
    public final SplashScreen activity;

    public LocationPermissionListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SplashScreen screen = this.activity;
        Objects.requireNonNull(screen);
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
        ActivityCompat.requestPermissions(screen, permissions, 12345);
    }
}
