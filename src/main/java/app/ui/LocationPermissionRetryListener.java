/*
 * Dialog button handler that requests fine location permission for ScannerDepositFragment with
 * request code 1221. It acts the same whichever button or dialog fired it, so every press repeats
 * the request.
 */
package app.ui;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

public final class LocationPermissionRetryListener implements DialogInterface.OnClickListener {
    public final ScannerDepositFragment host;

    public LocationPermissionRetryListener(ScannerDepositFragment scannerDepositFragment) {
        this.host = scannerDepositFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ScannerDepositFragment scannerDepositFragment = this.host;
        ActivityCompat.requestPermissions(scannerDepositFragment.j(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
    }
}
