/*
 * Click handler that starts a fresh win-transaction search on WinTransactionFragment2. It hides
 * both date calendars, resets the paging offset to 0 and loads with the stored employee id and the
 * "win" type.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class WinClickListener implements View.OnClickListener {
    public final WinTransactionFragment2 owner;
    public WinClickListener(WinTransactionFragment2 owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        WinTransactionFragment2 owner = this.owner;
        owner.fromDateCalendar.setVisibility(View.GONE);
        owner.toDateCalendar.setVisibility(View.GONE);
        SharedPreferences preferences = AppUtils.getPreferences(owner.j());
        String spEmpId = preferences.getString("sp_emp_id", null);
        // Resetting to 0 makes the search start from the first page rather than continue the
        // previous one.
        owner.offset = 0;
        WinTransactionFragment2.loadTransactions(owner, spEmpId, "win");
    }
}
