package app.ui;

import android.view.View;

import app.util.AppUtils;

/**
 * Search handler for the funds history: hides both calendars and loads again from the first page.
 */
public class ResetClickListener2 implements View.OnClickListener {
    public final HistoryFundsFragment fragment;

    public ResetClickListener2(HistoryFundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fromCalendar.setVisibility(View.GONE);
        fragment.toCalendar.setVisibility(View.GONE);
        // Null when the preference was never written; it goes to loadHistory unchanged.
        String empId = AppUtils.getPreferences(fragment.j()).getString("sp_emp_id", null);
        // Reset first so the load starts again from the first page.
        fragment.pageOffset = 0;
        HistoryFundsFragment.loadHistory(fragment, empId);
    }
}
