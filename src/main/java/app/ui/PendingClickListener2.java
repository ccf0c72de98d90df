/*
 * Click handler that sends PendingTransactionFragment's list back to its first page. It hides the
 * fromCalendar and toCalendar views, sets offset to 0, and reloads with status "pending" for the
 * stored sp_emp_id.
 */
package app.ui;

import android.view.View;

import app.prefs.AppPreferences;
import app.util.AppUtils;

public class PendingClickListener2 implements View.OnClickListener {
    public final PendingTransactionFragment owner;

    public PendingClickListener2(PendingTransactionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fromCalendar.setVisibility(View.GONE);
        owner.toCalendar.setVisibility(View.GONE);
        AppPreferences prefs = (AppPreferences) AppUtils.getPreferences(owner.getActivity());
        String empId = prefs.getString("sp_emp_id", null);
        owner.offset = 0;
        PendingTransactionFragment.loadTransactions(owner, empId, "pending");
    }
}
