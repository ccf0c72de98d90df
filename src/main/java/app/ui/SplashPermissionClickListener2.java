/*
 * Dialog-button handler on SplashScreen that opens the system's app-details settings screen and
 * then requests MODIFY_AUDIO_SETTINGS with request code 12345.
 */
package app.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.SplashScreen;

import java.util.Objects;

import app.common.StringUtils;
import app.permissions.PermissionUtils;

public final class SplashPermissionClickListener2 implements DialogInterface.OnClickListener {
    public final SplashScreen activity;

    public SplashPermissionClickListener2(SplashScreen splashScreen) {
        this.activity = splashScreen;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplashScreen splashScreen = this.activity;
        Objects.requireNonNull(splashScreen);
        Intent intent = new Intent();
        // The settings screen for this action is chosen by a data URI with the package scheme that
        // names the app.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Intent intent2 = intent;
        StringUtils.startWithPackageUri(splashScreen, "package", (String) null, intent2, intent2);
        // SplashScreen's permission-result handling must check for request code 12345 to pick up
        // this answer.
        PermissionUtils.requestPermissions(splashScreen, new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS}, 12345);
    }
}
