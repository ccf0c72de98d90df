/*
 * Dialog button for ScannerPhonePayFragment that sends the user to this app's system settings page
 * and then asks again for WRITE_EXTERNAL_STORAGE, whichever button index arrives.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.core.app.ActivityCompat;

import java.util.Objects;

public final class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    public final ScannerPhonePayFragment fragment;

    public StoragePermissionClickListener(ScannerPhonePayFragment scannerPhonePayFragment) {
        this.fragment = scannerPhonePayFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ScannerPhonePayFragment scannerPhonePayFragment = this.fragment;
        Objects.requireNonNull(scannerPhonePayFragment);
        // Opens the app's settings page, then asks for the storage permission again
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts builds a package: URI holding the app's package name, which the
        // details-settings action uses to choose which app's page to open.
        intent.setData(Uri.fromParts("package", scannerPhonePayFragment.j().getPackageName(), null));
        scannerPhonePayFragment.D0(intent);
        // Runs straight after the settings intent is handed to D0, without waiting for the user to
        // return. The permission result comes back with request code 12345.
        ActivityCompat.requestPermissions(scannerPhonePayFragment.j(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 12345);
    }
}
