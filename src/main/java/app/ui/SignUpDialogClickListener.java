/*
 * Dialog button handler for Sign_Up that logs the user out through AppUtils.logout, whichever
 * button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.pritador.project.pm.Sign_Up;

import java.util.Objects;

import app.util.AppUtils;

public final class SignUpDialogClickListener implements DialogInterface.OnClickListener {
    public final Sign_Up owner;
    public SignUpDialogClickListener(Sign_Up owner) { this.owner = owner; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Sign_Up owner = this.owner;
        // A null owner fails here with a NullPointerException before logout runs.
        Objects.requireNonNull(owner);
        AppUtils.logout(owner);
    }
}
