/*
 * Dialog button handler for SplashScreen. It builds an intent for the app details settings screen
 * and passes it to StringUtils.startWithPackageUri with the scheme "package". It then requests
 * fine location permission with code 12345.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.core.app.ActivityCompat;

import app.common.StringUtils;

import com.pritador.project.pm.SplashScreen;

import java.util.Objects;

public final class SettingsPermissionListener2 implements DialogInterface.OnClickListener {
    public final SplashScreen host;

    public SettingsPermissionListener2(SplashScreen splashScreen) {
        this.host = splashScreen;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplashScreen splashScreen = this.host;
        // A null host fails here with NullPointerException before any intent is built.
        Objects.requireNonNull(splashScreen);
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        StringUtils.startWithPackageUri(splashScreen, "package", null, intent, intent);
        // The permission request is issued straight after, without waiting for the user to come
        // back from the settings screen.
        ActivityCompat.requestPermissions(splashScreen, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 12345);
    }
}
