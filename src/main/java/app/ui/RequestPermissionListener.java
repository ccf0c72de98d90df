/*
 * Dialog button handler for SplashScreen that prepares an app-details settings intent and asks for
 * the notification-posting permission.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.SplashScreen;

import app.common.StringUtils;

public final  class RequestPermissionListener implements DialogInterface.OnClickListener {
    public final SplashScreen activity;

    public RequestPermissionListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SplashScreen app = this.activity;
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The intent and the package scheme go to StringUtils.startWithPackageUri; the app-details
        // settings action uses a package URI to pick which app's page it shows.
        StringUtils.startWithPackageUri(app, "package", null, intent, intent);
        // The answer comes back through the activity's permission-result callback, tagged with the
        // request code given here.
        ActivityCompat.requestPermissions(app, new String[]{"android.permission.POST_NOTIFICATIONS"}, 12345);
    }
}
