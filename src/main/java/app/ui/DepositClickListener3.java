/*
 * Click handler that advances WarliTransactionFragment's list by one page. It adds 10 to
 * pageOffset (for example 0 becomes 10) and then reruns searchTransactions with type "W" for the
 * stored sp_emp_id.
 */
package app.ui;

import android.view.View;

import app.prefs.AppPreferences;
import app.util.AppUtils;

public class DepositClickListener3 implements View.OnClickListener {
    public final WarliTransactionFragment owner;

    public DepositClickListener3(WarliTransactionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AppPreferences prefs = (AppPreferences) AppUtils.getPreferences(owner.getActivity());
        String empId = prefs.getString("sp_emp_id", null);
        owner.pageOffset += 10;
        WarliTransactionFragment.searchTransactions(owner, empId, "W");
    }
}
