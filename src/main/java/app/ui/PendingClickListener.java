/*
 * Click handler that moves the pending-transactions list back one page of ten and fetches it again
 * with status "pending".
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class PendingClickListener implements View.OnClickListener {
    public final PendingTransactionsFragment fragment;

    public PendingClickListener(PendingTransactionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String empId = AppUtils.getPreferences(fragment.j())
                .getString("sp_emp_id", null);
        int max = 10;
        // The offset is lowered before the fetch, so from 10 the request starts at 0.
        fragment.offset -= max;
        PendingTransactionsFragment.fetchTransactions(fragment, empId, "pending");
    }
}
