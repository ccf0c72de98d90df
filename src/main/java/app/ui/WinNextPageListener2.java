/*
 * Click handler for InstantWarliTransactionFragment that advances offset by 10 and searches again
 * with status "P" for the stored employee id.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class WinNextPageListener2 implements View.OnClickListener {
    public final InstantWarliTransactionFragment fragment;

    public WinNextPageListener2(InstantWarliTransactionFragment instantWarliTransactionFragment) {
        this.fragment = instantWarliTransactionFragment;
    }

    @Override
    public void onClick(View view) {
        String string = AppUtils.getPreferences(this.fragment.getActivity()).getString("sp_emp_id", null);
        InstantWarliTransactionFragment instantWarliTransactionFragment = this.fragment;
        // Raised before the call, which receives the fragment, so from 10 the next search runs
        // with 20; a missing sp_emp_id is passed on as null.
        instantWarliTransactionFragment.offset += 10;
        InstantWarliTransactionFragment.searchWarliTransactions(instantWarliTransactionFragment, string, "P");
    }
}
