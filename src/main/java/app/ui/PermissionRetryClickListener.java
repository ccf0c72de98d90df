/*
 * Handles a dialog button by passing the deposit fragment's j() to AppUtils.closeApp; it does
 * nothing else with the dialog or the button index.
 */
package app.ui;

import android.content.DialogInterface;

import app.util.AppUtils;

public final class PermissionRetryClickListener implements DialogInterface.OnClickListener {
    public final DepositFragment fragment;

    public final void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.closeApp(this.fragment.j());
    }

    public PermissionRetryClickListener(DepositFragment fragment) {
        this.fragment = fragment;
    }
}
