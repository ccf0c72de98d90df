/*
 * Dialog button handler for ActivityDepositWithdrawal that leaves the app entirely, whichever
 * button index arrives.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.ActivityDepositWithdrawal;

import java.util.Objects;

public final class ExitAppClickListener implements DialogInterface.OnClickListener {
    public final ActivityDepositWithdrawal activity;

    public ExitAppClickListener(ActivityDepositWithdrawal activityDepositWithdrawal) {
        this.activity = activityDepositWithdrawal;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityDepositWithdrawal activityDepositWithdrawal = this.activity;
        // Throws NullPointerException right away if the listener was built with a null activity.
        Objects.requireNonNull(activityDepositWithdrawal);
        // Goes to the home screen, closes all activities and ends the process
        Intent intent2 = new Intent("android.intent.action.MAIN");
        intent2.addCategory("android.intent.category.HOME");
        activityDepositWithdrawal.startActivity(intent2);
        activityDepositWithdrawal.finishAffinity();
        // Placed last because System.exit(0) stops the process, so no code after it in this method
        // would run.
        System.exit(0);
    }
}
