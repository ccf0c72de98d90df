/*
 * Click handler that moves the Crazy Matka transaction list back one page of ten and searches
 * again with status "W".
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class WithdrawClickListener2 implements View.OnClickListener {
    public final CrazyMatkaTransactionFragment fragment;

    public WithdrawClickListener2(CrazyMatkaTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String empId = AppUtils.getPreferences(fragment.j())
                .getString("sp_emp_id", null);
        int max = 10;
        // The offset is lowered before the search, so from 30 the next request starts at 20.
        fragment.offset -= max;
        CrazyMatkaTransactionFragment.searchTransactions(fragment, empId, "W");
    }
}
