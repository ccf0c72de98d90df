/*
 * A click handler that hides both date calendars of a PendingFragment and reruns its search with
 * status "pending" for the stored sp_emp_id.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class PendingFilterClickListener implements View.OnClickListener {
    public final PendingFragment fragment;

    public PendingFilterClickListener(PendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fromCalendar.setVisibility(8);
        fragment.toCalendar.setVisibility(8);
        String str = AppUtils.getPreferences(fragment.j()).getString("sp_emp_id", null);
        PendingFragment pendingFragment = fragment;
        // Offset goes back to 0, so the new search starts at the first page.
        pendingFragment.offset = 0;
        PendingFragment.search(pendingFragment, str, "pending");
    }
}
