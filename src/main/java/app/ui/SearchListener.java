/*
 * Search handler for CrazyMatkaHistoryFragment that closes both calendars and fetches history with
 * status "P" for the stored employee id.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class SearchListener implements View.OnClickListener {
    public final CrazyMatkaHistoryFragment owner;

    public SearchListener(CrazyMatkaHistoryFragment crazyMatkaHistoryFragment) {
        this.owner = crazyMatkaHistoryFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.fromCalendar.setVisibility(View.GONE);
        this.owner.toCalendar.setVisibility(View.GONE);
        SharedPreferences prefs = AppUtils.getPreferences(this.owner.j());
        String empId = prefs.getString("sp_emp_id", null);
        // Reset before the fetch so each new search starts on the first page, whatever page was
        // shown before.
        this.owner.offset = 0;
        CrazyMatkaHistoryFragment.fetchHistory(this.owner, empId, "P");
    }
}
