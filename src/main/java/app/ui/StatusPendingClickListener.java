/*
 * Click handler that hides both calendars of PendingTransactionsFragment, resets its paging
 * offset, and fetches transactions again with status "pending" for the stored sp_emp_id.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class StatusPendingClickListener implements View.OnClickListener {
    public final PendingTransactionsFragment host;

    public StatusPendingClickListener(PendingTransactionsFragment pendingTransactionsFragment) {
        this.host = pendingTransactionsFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.calendarFromDateTemp.setVisibility(8);
        this.host.calendarToDateTemp.setVisibility(8);
        // getString yields null when sp_emp_id is absent, and fetchTransactions receives that null
        // as is.
        String str = AppUtils.getPreferences(this.host.j()).getString("sp_emp_id", null);
        PendingTransactionsFragment pendingTransactionsFragment = this.host;
        // The offset is cleared first so the new listing starts at the first page instead of where
        // the previous status left off.
        pendingTransactionsFragment.offset = 0;
        PendingTransactionsFragment.fetchTransactions(pendingTransactionsFragment, str, "pending");
    }
}
