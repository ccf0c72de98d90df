/*
 * A dialog button handler that reloads the deposit status through the owner's fragment. The which
 * argument is ignored, so every button triggers the reload.
 */
package app.ui;

import android.content.DialogInterface;

public final class DepositConfirmClickListener implements DialogInterface.OnClickListener {
    public final DepositStatusCallback2 owner;

    public DepositConfirmClickListener(DepositStatusCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.fragment.loadDepositStatus();
    }
}
