/*
 * Search click for WinHistoryFragment: hides both calendars, resets paging and reruns the search
 * with status "Win" for the employee id stored in preferences.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class WinFilterListener implements View.OnClickListener {
    public final WinHistoryFragment fragment;

    public WinFilterListener(WinHistoryFragment winHistoryFragment) {
        this.fragment = winHistoryFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.fromCalendar.setVisibility(View.GONE);
        this.fragment.toCalendar.setVisibility(View.GONE);
        SharedPreferences preferences = AppUtils.getPreferences(this.fragment.getActivity());
        String empId = preferences.getString("sp_emp_id", null);
        WinHistoryFragment fragment = this.fragment;
        // Paging goes back to 0 before the search, so a new filter starts at the first page; the
        // status is passed exactly as "Win".
        fragment.pageOffset = 0;
        WinHistoryFragment.searchHistory(fragment, empId, "Win");
    }
}
