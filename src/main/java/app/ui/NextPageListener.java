/*
 * Moves the pending-transaction list forward by ten and reloads it for the employee id stored
 * under "sp_emp_id". That id is null when none is stored.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class NextPageListener implements View.OnClickListener {

    public final PendingTransactionFragment2 fragment;

    public NextPageListener(PendingTransactionFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        String empId = AppUtils.getPreferences(fragment.j()).getString("sp_emp_id", null);
        fragment.offset = fragment.offset + 10;
        PendingTransactionFragment2.loadTransactions(fragment, empId);
    }
}
