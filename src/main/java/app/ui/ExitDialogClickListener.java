/*
 * Dialog button listener that ignores which button was pressed and passes the fragment's j()
 * result to AppUtils.closeApp.
 */
package app.ui;

import android.content.DialogInterface;

import app.util.AppUtils;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final ManualDepositFragment owner;

    public ExitDialogClickListener(ManualDepositFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.closeApp(owner.j());
    }
}
