/*
 * Reacts to a dialog button by building an intent for the system app-details settings screen of
 * the package whose name is read from j(), handing that intent to the fragment's D0, and then
 * requesting fine location permission with request code 1221.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.core.app.ActivityCompat;

import java.util.Objects;

public final class AppSettingsPermissionClickListener implements DialogInterface.OnClickListener {
    public final ScannerDepositFragment fragment;

    public final void onClick(DialogInterface dialogInterface, int i) {
        h1.m_2 baseFragment = this.fragment;
        Objects.requireNonNull(baseFragment);
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts with a null fragment gives a package-scheme URI naming this app, which is
        // how the app-details action knows which app's settings to show.
        intent.setData(Uri.fromParts("package", baseFragment.j().getPackageName(), (String) null));
        baseFragment.D0(intent);
        ActivityCompat.requestPermissions(baseFragment.j(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
    }

    public AppSettingsPermissionClickListener(ScannerDepositFragment fragment) {
        this.fragment = fragment;
    }
}
