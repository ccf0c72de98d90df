/*
 * Reloads the Instant Warli history from its first page. A click hides both date calendars, resets
 * the fragment's offset to 0 and fetches history for the stored employee id with mode "L".
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class LoadAllClickListener implements View.OnClickListener {
    public final InstantWarliHistoryFragment fragment;

    public LoadAllClickListener(InstantWarliHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fromCalendar.setVisibility(View.GONE);
        fragment.toCalendar.setVisibility(View.GONE);
        String playerId=AppUtils.getPreferences(fragment.j()).getString("sp_emp_id",null);
        // Resetting to 0 makes the fetch start at the first row whatever page was showing.
        fragment.offset=0;
        InstantWarliHistoryFragment.fetchHistory(fragment,playerId,"L");
    }
}
