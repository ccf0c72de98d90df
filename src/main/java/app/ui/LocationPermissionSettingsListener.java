/*
 * Dialog button handler for an InstantDepositWebViewFragment. It opens the system's details
 * settings page for this app and then requests fine location permission with code 1221.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pritador.project.pm.InstantDepositWebViewFragment;

public final class LocationPermissionSettingsListener implements DialogInterface.OnClickListener {
    public final InstantDepositWebViewFragment fragment;

    public LocationPermissionSettingsListener(InstantDepositWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    InstantDepositWebViewFragment fragment = this.fragment;
    Intent intent = new Intent();
    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
    // A package-scheme URI built from the app's own package name makes the settings page open for
    // this app.
    Uri fromParts = Uri.fromParts("package", fragment.j().getPackageName(), null);

    intent.setData(fromParts);

    fragment.D0(intent);


    String[] permissions2 = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    // The permission request is made right after the settings screen is started, not after the
    // user comes back from it.
    fragment.requestPermissions(permissions2, 1221);
    }
}
