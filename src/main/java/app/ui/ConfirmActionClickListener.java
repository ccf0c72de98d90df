/*
 * Ignores which dialog button was pressed: any button it is set on triggers the same
 * AppUtils.closeApp call, using the WithdrawFragment given at construction.
 */
package app.ui;

import android.content.DialogInterface;

import app.util.AppUtils;

/**
 * Withdraw dialog button that passes the host's activity to AppUtils.closeApp.
 */
public final class ConfirmActionClickListener implements DialogInterface.OnClickListener {
    public final WithdrawFragment host;

    public ConfirmActionClickListener(WithdrawFragment withdrawFragment) {
        this.host = withdrawFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.closeApp(this.host.j());
    }
}
