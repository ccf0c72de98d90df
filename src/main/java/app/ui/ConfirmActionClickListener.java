package app.ui;

import android.content.DialogInterface;

import utils.AppUtils;

/**
 * Withdraw dialog button that passes the host's activity to AppUtils.confirmAction.
 */
public final class ConfirmActionClickListener implements DialogInterface.OnClickListener {
    public final WithdrawFragment host;

    public ConfirmActionClickListener(WithdrawFragment withdrawFragment) {
        this.host = withdrawFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.confirmAction(this.host.j());
    }
}
