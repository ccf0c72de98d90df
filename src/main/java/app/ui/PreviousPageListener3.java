/*
 * Steps a WarliTransactionFragment back one page: pageOffset drops by 10, then searchTransactions
 * reruns with the stored sp_emp_id and type "W".
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class PreviousPageListener3 implements View.OnClickListener {
    public final WarliTransactionFragment fragment;

    public PreviousPageListener3(WarliTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String empId = AppUtils.getPreferences(fragment.j()).getString("sp_emp_id", null);
        // Lowered before the search runs, so 20 becomes 10 first.
        fragment.pageOffset -= 10;
        WarliTransactionFragment.searchTransactions(fragment, empId, "W");
    }

}
