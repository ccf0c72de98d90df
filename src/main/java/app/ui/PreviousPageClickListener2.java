/*
 * Steps the pending-transaction list back one page: it reads the employee id from sp_emp_id,
 * lowers the fragment's offset by 10 and reloads with status "pending". The offset changes before
 * loadTransactions reads it, for example from 20 to 10.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class PreviousPageClickListener2 implements View.OnClickListener {
    public final PendingTransactionFragment fragment;

    public void onClick(View view) {
        String empId = AppUtils.getPreferences(fragment.j()).getString("sp_emp_id", null);
        PendingTransactionFragment pendingTransactionFragment = this.fragment;
        pendingTransactionFragment.offset = pendingTransactionFragment.offset - 10;
        PendingTransactionFragment.loadTransactions(this.fragment,empId,"pending");
    }

    public PreviousPageClickListener2(PendingTransactionFragment pendingTransactionFragment) {
        super();
        this.fragment = pendingTransactionFragment;
    }
}
