/*
 * Dialog button handler that closes the whole app through AppUtils.closeApp for the PhonePay
 * business activity it holds, ignoring which button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import app.util.AppUtils;

import com.pritador.project.pm.PhonePayBusinessActivity;

public final class PhonePayDialogClickListener implements DialogInterface.OnClickListener {
    public final PhonePayBusinessActivity activity;

    public PhonePayDialogClickListener(PhonePayBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface it, int which) {
        AppUtils.closeApp(activity);
    }
}
