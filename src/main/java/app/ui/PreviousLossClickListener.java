/*
 * Steps an InstantWarliHistoryFragment back one page of 10 and refetches with status "L" and the
 * stored sp_emp_id, so offset 20 becomes 10.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class PreviousLossClickListener implements View.OnClickListener {

    public final InstantWarliHistoryFragment fragment;

    public PreviousLossClickListener(InstantWarliHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String empId = AppUtils.getPreferences(fragment.j()).getString("sp_emp_id", null);
        InstantWarliHistoryFragment f = fragment;
        f.offset -= 10;
        InstantWarliHistoryFragment.fetchHistory(f, empId, "L");
    }
}
