/*
 * Dialog button handler for the scanner payment screen. It sends the user to this app's system
 * settings page and then repeats the fine location permission request.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.permissions.PermissionUtils;

public final class LocationSettingsListener implements DialogInterface.OnClickListener {
    public final ScannerPhonePayFragment fragment;

    public LocationSettingsListener(ScannerPhonePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Open the app's system settings page, then ask again for the location permission
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package" scheme plus this app's package name selects this app's details page.
        intent.setData(Uri.fromParts("package", fragment.j().getPackageName(), null));
        fragment.startActivity(intent);
        // The result of this request comes back tagged with request code 1221.
        PermissionUtils.requestPermissions(fragment.j(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
    }
}
