/*
 * A click handler that closes both date calendars of a FundRequestFragment and searches again for
 * the employee id stored under sp_emp_id.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class ResetFilterClickListener3 implements View.OnClickListener {
    public final FundRequestFragment fragment;

    public ResetFilterClickListener3(FundRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fromCalendar.setVisibility(8);
        fragment.toCalendar.setVisibility(8);
        String str = AppUtils.getPreferences(fragment.j()).getString("sp_emp_id", null);
        FundRequestFragment fundRequestFragment = fragment;
        // Reset to 0 before searching, so results restart from the first page rather than the page
        // last viewed.
        fundRequestFragment.offset = 0;
        FundRequestFragment.search(fundRequestFragment, str);
    }
}
