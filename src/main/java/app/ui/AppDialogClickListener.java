/*
 * Dialog button handler that passes the owning ScannerDepositFragment's j() to AppUtils.closeApp,
 * whichever button was pressed, since it ignores both arguments.
 */
package app.ui;

import android.content.DialogInterface;

import app.util.AppUtils;

public final class AppDialogClickListener implements DialogInterface.OnClickListener {
    public final ScannerDepositFragment owner;

    public AppDialogClickListener(ScannerDepositFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface loader, int layoutType) {
        AppUtils.closeApp(owner.j());
    }

}
