/*
 * Dialog button handler that builds an intent for this app's APPLICATION_DETAILS_SETTINGS screen,
 * hands it to ScannerDepositFragment, and then requests WRITE_EXTERNAL_STORAGE under request code
 * 12345.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.core.app.ActivityCompat;

public final class StoragePermissionListener implements DialogInterface.OnClickListener {
    public final ScannerDepositFragment fragment;

    public StoragePermissionListener(ScannerDepositFragment depositFragment) {
        this.fragment = depositFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        h1.m_2 host = this.fragment;
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI built from the app's own package name selects which app the settings
        // screen shows.
        intent.setData(Uri.fromParts("package", host.j().getPackageName(), null));
        host.D0(intent);
        ActivityCompat.requestPermissions(host.j(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 12345);
    }
}
