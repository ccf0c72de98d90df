/*
 * Handles a press on a dialog button from the PhonePe business screen. It opens the system
 * app-details settings page for this app's package, then asks for fine location permission under
 * request code 1221. The dialog and the button index are not used.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.PhonePayBusinessActivity;

import java.util.Objects;

public final class PhonePayPermissionListener implements DialogInterface.OnClickListener {
    public final PhonePayBusinessActivity activity;

    public PhonePayPermissionListener(PhonePayBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI built from the app's own package name selects this app's details page.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);

        // The permission request is made in the same click, right after startActivity. Its result
        // comes back to the activity under request code 1221.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1221);
    }
}
