/*
 * Dialog button handler that requests the write external storage permission for
 * ScannerDepositFragment with request code 12345. It ignores which button or dialog fired it, so
 * every press repeats the request.
 */
package app.ui;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

public final class StoragePermissionRequestListener implements DialogInterface.OnClickListener {
    public final ScannerDepositFragment host;

    public StoragePermissionRequestListener(ScannerDepositFragment scannerDepositFragment) {
        this.host = scannerDepositFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ScannerDepositFragment scannerDepositFragment = this.host;
        ActivityCompat.requestPermissions(scannerDepositFragment.j(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 12345);
    }
}
