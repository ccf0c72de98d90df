package app.ui;

import android.content.DialogInterface;

import common.AppUtils;

public final class AppDialogClickListener implements DialogInterface.OnClickListener {
    public final ScannerDepositFragment owner;

    public AppDialogClickListener(ScannerDepositFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface loader, int layoutType) {
        AppUtils.onDialogConfirmed(owner.j());
    }

}
