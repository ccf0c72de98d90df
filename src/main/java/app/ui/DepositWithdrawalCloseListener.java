/*
 * Click listener that finishes the deposit/withdrawal activity it was built with, closing that
 * screen whenever the bound view is tapped.
 */
package app.ui;

import android.view.View;

import com.pritador.project.pm.ActivityDepositWithdrawal;

public class DepositWithdrawalCloseListener implements View.OnClickListener {

    public final ActivityDepositWithdrawal activity;

    public DepositWithdrawalCloseListener(ActivityDepositWithdrawal _activity) {
        activity = _activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
