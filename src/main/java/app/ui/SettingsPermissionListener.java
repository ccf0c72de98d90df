/*
 * Dialog button handler for SplashScreen that builds an app-details settings intent and then asks
 * for the record-audio permission.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.SplashScreen;

import app.common.StringUtils;

public final class SettingsPermissionListener implements DialogInterface.OnClickListener {
    public final SplashScreen activity;

    public SettingsPermissionListener(SplashScreen splashScreen) {
        this.activity = splashScreen;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SplashScreen splashScreen = this.activity;
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The intent with the app-details action is passed with the "package" scheme to
        // StringUtils.startWithPackageUri.
        StringUtils.startWithPackageUri(splashScreen, "package", null, intent, intent);
        String[] permissions = {"android.permission.RECORD_AUDIO"};
        // Request code 12345 is what the activity's permission-result callback gets back; the
        // request is made right after the helper call.
        ActivityCompat.requestPermissions(splashScreen, permissions, 12345);
    }
}
