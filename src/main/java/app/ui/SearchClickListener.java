/*
 * Search click: hides both date calendars, resets the page offset to 0 so the list starts at its
 * first page, then loads pending transactions for the stored employee id through
 * PendingTransactionFragment2.loadTransactions.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class SearchClickListener implements View.OnClickListener{
    public final PendingTransactionFragment2 owner;

    public SearchClickListener(PendingTransactionFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fromDateCalendar.setVisibility(View.GONE);
        owner.toDateCalendar.setVisibility(View.GONE);
        SharedPreferences pref = AppUtils.getPreferences(owner.j());
        String userId = pref.getString("sp_emp_id", null);
        owner.offset = 0;
        PendingTransactionFragment2.loadTransactions(owner, userId);
    }
}
