/*
 * Dialog button handler for the splash screen that opens this app's system details settings page
 * and also asks for the coarse location permission.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.SplashScreen;

import java.util.Objects;

public final class OpenCoarseLocationSettingsListener implements DialogInterface.OnClickListener {

    public final SplashScreen splashScreen;

    public OpenCoarseLocationSettingsListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplashScreen screen = this.splashScreen;
        Objects.requireNonNull(screen);

        // The package: URI built from this app's package name makes the settings page open on this
        // app.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", screen.getPackageName(), null));

        screen.startActivity(intent);
        // Request code 12345 is what the splash screen's permission-result handling must check
        // for. The request is made right after settings is started, without waiting for the user
        // to come back.
        ActivityCompat.requestPermissions(screen,
                new String[]{"android.permission.ACCESS_COARSE_LOCATION"},
                12345
        );
    }
}
