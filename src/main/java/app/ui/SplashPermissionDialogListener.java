/*
 * Dialog button handler for the splash screen. It opens the system details settings page for this
 * app, built from its package name, and at the same time asks for READ_MEDIA_IMAGES permission
 * with request code 12345, so the result can be matched when it returns.
 */
package app.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.SplashScreen;

public final class SplashPermissionDialogListener implements DialogInterface.OnClickListener {
    public final SplashScreen activity;

    public SplashPermissionDialogListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 12345);
    }
}
