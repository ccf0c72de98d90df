/*
 * Search click for LotteryHistoryFragment3: hides both date calendars, returns offset to 0 and
 * reloads the history.
 */
package app.ui;

import android.view.View;

public class ResetDateListener implements View.OnClickListener {
    public final LotteryHistoryFragment3 fragment;

    public ResetDateListener(LotteryHistoryFragment3 lotteryHistoryFragment3) {
        this.fragment = lotteryHistoryFragment3;
    }

    @Override
    public void onClick(View view) {
        this.fragment.fromDateCalendar.setVisibility(View.GONE);
        this.fragment.toDateCalendar.setVisibility(View.GONE);
        LotteryHistoryFragment3 lotteryHistoryFragment3 = this.fragment;
        // Reset before loadHistory, so a new search starts at the first page and not the page last
        // viewed.
        lotteryHistoryFragment3.offset = 0;
        LotteryHistoryFragment3.loadHistory(lotteryHistoryFragment3);
    }
}
