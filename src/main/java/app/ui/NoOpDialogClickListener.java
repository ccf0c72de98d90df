/*
 * A shared, stateless dialog click listener whose onClick does nothing, so the one static instance
 * can serve every caller.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();

    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
