/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package app.home.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * It keeps no state, so one shared instance serves every dialog.
     */
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
