/*
 * Click handler that moves the Instant Warli transaction list back one page of ten and reloads it
 * with status "P".
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class PayClickListener implements View.OnClickListener {
    public final InstantWarliTransactionFragment fragment;

    public PayClickListener(InstantWarliTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String empId = AppUtils.getPreferences(fragment.j())
                .getString("sp_emp_id", null);
        int max = 10;
        // The offset is lowered before the search, so from 20 the next request starts at 10.
        fragment.offset -= max;
        InstantWarliTransactionFragment.searchWarliTransactions(fragment, empId, "P");
    }
}
