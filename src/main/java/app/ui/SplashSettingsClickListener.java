/*
 * Handles a splash dialog button by preparing an app-details settings intent and passing it, with
 * the splash screen and the package scheme, to StringUtils.startWithPackageUri. It then requests
 * the READ_MEDIA_VIDEO permission with request code 12345.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.SplashScreen;

import java.util.Objects;

import app.common.StringUtils;

public final class SplashSettingsClickListener implements DialogInterface.OnClickListener {
    public final SplashScreen splashScreen;

    public final void onClick(DialogInterface dialogInterface, int i) {
        SplashScreen splashScreen2 = this.splashScreen;
        Objects.requireNonNull(splashScreen2);
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        StringUtils.startWithPackageUri(splashScreen2, "package", null, intent, intent);
        // The permission result for this request comes back to the splash screen's permission
        // callback under code 12345.
        ActivityCompat.requestPermissions(splashScreen2, new String[]{"android.permission.READ_MEDIA_VIDEO"}, 12345);
    }

    public SplashSettingsClickListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }
}
