/*
 * Any button on the dialog closes the app through AppUtils.closeApp on the stored OurUpiActivity,
 * and the dialog and button index are ignored. requireNonNull makes a null activity fail when the
 * button is clicked.
 */
package app.ui;

import android.content.DialogInterface;

import com.pritador.project.pm.OurUpiActivity;

import java.util.Objects;

import app.util.AppUtils;

/**
 * Dialog click listener used by {@link OurUpiActivity}.
 */
public final class UpiCloseDialogListener implements DialogInterface.OnClickListener {
    public final OurUpiActivity activity;

    public UpiCloseDialogListener(OurUpiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(this.activity);
        AppUtils.closeApp(this.activity);
    }
}
