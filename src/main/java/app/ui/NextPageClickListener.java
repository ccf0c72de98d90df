/*
 * Moves a HistoryFundsFragment to its next page: the offset grows by 10 before loadHistory reloads
 * with the stored sp_emp_id, so offset 20 becomes 30.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class NextPageClickListener implements View.OnClickListener {

    public final HistoryFundsFragment fragment;

    public NextPageClickListener(HistoryFundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String empId = AppUtils.getPreferences(fragment.j()).getString("sp_emp_id", null);
        HistoryFundsFragment f = fragment;
        f.pageOffset += 10;
        HistoryFundsFragment.loadHistory(f, empId);
    }
}
