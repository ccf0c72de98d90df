/*
 * Click handler that hides both date pickers of InstantWarliTransactionFragment, resets its paging
 * offset, and searches again with status "P" for the stored sp_emp_id.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class StatusPClickListener implements View.OnClickListener {
    public final InstantWarliTransactionFragment host;

    public StatusPClickListener(InstantWarliTransactionFragment instantWarliTransactionFragment) {
        this.host = instantWarliTransactionFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.fromDatePicker.setVisibility(8);
        this.host.toDatePicker.setVisibility(8);
        // getString returns null when sp_emp_id was never saved, and that null is passed to the
        // search unchanged.
        String str = AppUtils.getPreferences(this.host.j()).getString("sp_emp_id", null);
        InstantWarliTransactionFragment instantWarliTransactionFragment = this.host;
        // offset is zeroed before the search so the results start from the first page rather than
        // continuing the previous listing.
        instantWarliTransactionFragment.offset = 0;
        InstantWarliTransactionFragment.searchWarliTransactions(instantWarliTransactionFragment, str, "P");
    }
}
