/*
 * Dialog button handler that passes the deposit fragment's j() result to AppUtils.logout,
 * whichever button id was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import app.util.AppUtils;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final AutomaticDepositFragment fragment;

    public LogoutDialogListener(AutomaticDepositFragment automaticDepositFragment) {
        this.fragment = automaticDepositFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        // The id argument is ignored, so every button this listener is set on triggers the logout.
        AppUtils.logout(fragment.j());
    }
}
