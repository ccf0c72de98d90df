/*
 * Search click for LoseHistoryFragment2: hides both calendars, resets paging and reruns the search
 * with status "lose" for the employee id stored in preferences.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class LoseFilterListener implements View.OnClickListener {
    public final LoseHistoryFragment2 fragment;

    public LoseFilterListener(LoseHistoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.fromCalendar.setVisibility(View.GONE);
        this.fragment.toCalendar.setVisibility(View.GONE);
        SharedPreferences preferences = AppUtils.getPreferences(this.fragment.getActivity());
        String empId = preferences.getString("sp_emp_id", null);
        LoseHistoryFragment2 fragment = this.fragment;
        // Paging goes back to 0 before the search, so a new filter starts at the first page rather
        // than the page last viewed.
        fragment.pageOffset = 0;
        LoseHistoryFragment2.searchHistory(fragment, empId, "lose");
    }
}
