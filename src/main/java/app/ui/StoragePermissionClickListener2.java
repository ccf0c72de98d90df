/*
 * Dialog button handler that requests WRITE_EXTERNAL_STORAGE through ActivityCompat, on what the
 * owner's j() returns, using request code 12345 to match the result.
 */
package app.ui;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

public final class StoragePermissionClickListener2 implements DialogInterface.OnClickListener {

    public final ScannerPhonePayFragment owner;

    public StoragePermissionClickListener2(ScannerPhonePayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(owner.j(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 12345);
    }
}
