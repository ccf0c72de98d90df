/*
 * Moves the win-transaction list back one page: it lowers the fragment's offset by 10 and reloads
 * with the employee id read from the sp_emp_id preference, which is null if it was never stored.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class DecrementWithdrawClickListener implements View.OnClickListener {
    public final WinTransactionFragment fragment;

    public void onClick(View view) {
        String empId = AppUtils.getPreferences(fragment.j()).getString("sp_emp_id", null);
        fragment.offset = fragment.offset - 10;
        WinTransactionFragment.loadTransactions(this.fragment,empId);
    }

    public DecrementWithdrawClickListener(WinTransactionFragment winTransactionFragment) {
        super();
        this.fragment = winTransactionFragment;
    }
}
