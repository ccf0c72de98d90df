/*
 * Click handler that hides WinTransactionFragment's fromCalendar and toCalendar views, resets
 * offset to 0, and reloads its transactions for the stored sp_emp_id, so the list starts again
 * from the first page.
 */
package app.ui;

import android.view.View;

import app.prefs.AppPreferences;
import app.util.AppUtils;

public class ResetAmountClickListener implements View.OnClickListener {
    public final WinTransactionFragment owner;

    public ResetAmountClickListener(WinTransactionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fromCalendar.setVisibility(View.GONE);
        owner.toCalendar.setVisibility(View.GONE);
        AppPreferences prefs = (AppPreferences) AppUtils.getPreferences(owner.getActivity());
        String empId = prefs.getString("sp_emp_id", null);
        owner.offset = 0;
        WinTransactionFragment.loadTransactions(owner, empId);
    }
}
