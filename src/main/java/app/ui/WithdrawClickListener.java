/*
 * Click handler that starts a fresh search on WarliTransactionFragment. It hides both date
 * calendars, resets the page offset to 0 and calls searchTransactions with the stored employee id
 * and the "W" type.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class WithdrawClickListener implements View.OnClickListener {
    public final WarliTransactionFragment owner;
    public WithdrawClickListener(WarliTransactionFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        WarliTransactionFragment owner = this.owner;
        owner.fromCalendar.setVisibility(View.GONE);
        owner.toCalendar.setVisibility(View.GONE);
        SharedPreferences preferences = AppUtils.getPreferences(owner.j());
        String spEmpId = preferences.getString("sp_emp_id", null);
        // Zeroing the offset makes each click fetch from the first page.
        owner.pageOffset = 0;
        WarliTransactionFragment.searchTransactions(owner, spEmpId, "W");
    }
}
