/*
 * Advances the pending-transaction list one page by adding 10 to the fragment's offset and
 * reloading with status "pending" and the employee id stored under sp_emp_id; the offset is raised
 * first because loadTransactions reads it from the fragment.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class IncrementOffsetClickListener3 implements View.OnClickListener {
    public final PendingTransactionFragment fragment;

    public void onClick(View view) {
        String empId = AppUtils.getPreferences(fragment.j()).getString("sp_emp_id", null);
        PendingTransactionFragment pendingTransactionFragment = this.fragment;
        pendingTransactionFragment.offset += 10;
        PendingTransactionFragment.loadTransactions(this.fragment,empId,"pending");
    }

    public IncrementOffsetClickListener3(PendingTransactionFragment pendingTransactionFragment) {
        super();
        this.fragment = pendingTransactionFragment;
    }
}
