/*
 * Dialog button listener for the sign-up screen that opens this app's system settings page,
 * addressed by a package URI built from the activity's package name, then at once requests fine
 * location permission with request code 1221, which comes back to the activity's permission result
 * callback.
 */
package app.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.Sign_Up;

public final class PermissionSettingsClickListener implements DialogInterface.OnClickListener {
    public final Sign_Up activity;

    public PermissionSettingsClickListener(Sign_Up activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);

        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1221);

    }
}
