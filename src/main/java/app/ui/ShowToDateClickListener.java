/*
 * Opens the to-date calendar on the third lottery history screen. It hides the from-date calendar
 * and the empty-state text, so only one calendar shows at a time.
 */
package app.ui;

import android.view.View;

public class ShowToDateClickListener implements View.OnClickListener {
    public final LotteryHistoryFragment3 fragment;

    public ShowToDateClickListener(LotteryHistoryFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fromDateCalendar.setVisibility(View.GONE);
        fragment.emptyText.setVisibility(View.GONE);
        fragment.toDateCalendar.setVisibility(View.VISIBLE);
    }
}
