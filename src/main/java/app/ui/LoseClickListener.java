package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

/**
 * Search button of the lose list: hides both calendars and restarts at offset 0 with filter "lose".
 */
public class LoseClickListener implements View.OnClickListener {
    public final LiveOrdersFragment fragment;

    public LoseClickListener(LiveOrdersFragment liveOrdersFragment) {
        this.fragment = liveOrdersFragment;
    }

    @Override
    public void onClick(View view) {
        // Both calendars close so an open picker does not stay over the refreshed list.
        fragment.fromCalendar.setVisibility(View.GONE);
        fragment.toCalendar.setVisibility(View.GONE);
        SharedPreferences preferences = AppUtils.getPreferences(fragment.j());
        String empId = preferences.getString("sp_emp_id", null);
        // The offset resets so a new search starts at the first page; empId is null when the
        // preference was never stored.
        fragment.offset = 0;
        LiveOrdersFragment.fetchTransactions(fragment, empId, "lose");
    }
}
