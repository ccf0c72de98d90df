/*
 * Dialog button handler whose click does nothing beyond reading HomeFragment.DEFAULT_INDEX.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.pritador.project.pm.ui.home.HomeFragment;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    /**
     * It keeps no state, so a single shared instance serves every dialog that needs it.
     */
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = HomeFragment.DEFAULT_INDEX;
    }
}
