/*
 * Steps a CrazyMatkaHistoryFragment back one page of 10 and refetches with status "P" and the
 * stored sp_emp_id, so offset 10 returns to 0.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class PreviousPlayedClickListener implements View.OnClickListener {

    public final CrazyMatkaHistoryFragment fragment;

    public PreviousPlayedClickListener(CrazyMatkaHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String empId = AppUtils.getPreferences(fragment.j()).getString("sp_emp_id", null);
        CrazyMatkaHistoryFragment f = fragment;
        f.offset -= 10;
        CrazyMatkaHistoryFragment.fetchHistory(f, empId, "P");
    }
}
