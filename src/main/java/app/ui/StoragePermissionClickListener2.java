package app.ui;

import android.content.DialogInterface;

/**
 * Dialog button that asks again for write-storage permission.
 */
public final class StoragePermissionClickListener2 implements DialogInterface.OnClickListener {

    public final ScannerPhonePayFragment owner;

    public StoragePermissionClickListener2(ScannerPhonePayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Request code 12345 matches the storage branch of the permission result handler.
        m0.a_2.b(owner.j(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 12345);
    }
}
