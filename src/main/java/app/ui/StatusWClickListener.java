/*
 * Click handler that hides both date pickers of CrazyMatkaTransactionFragment, resets its paging
 * offset, and searches again with status "W" for the stored sp_emp_id.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class StatusWClickListener implements View.OnClickListener {
    public final CrazyMatkaTransactionFragment host;

    public StatusWClickListener(CrazyMatkaTransactionFragment crazyMatkaTransactionFragment) {
        this.host = crazyMatkaTransactionFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.fromDatePicker.setVisibility(8);
        this.host.toDatePicker.setVisibility(8);
        // When sp_emp_id was never stored, getString returns null, which goes to
        // searchTransactions unchanged.
        String str = AppUtils.getPreferences(this.host.j()).getString("sp_emp_id", null);
        CrazyMatkaTransactionFragment crazyMatkaTransactionFragment = this.host;
        // Resetting the offset before the call makes the search start from the first page rather
        // than the last one shown.
        crazyMatkaTransactionFragment.offset = 0;
        CrazyMatkaTransactionFragment.searchTransactions(crazyMatkaTransactionFragment, str, "W");
    }
}
