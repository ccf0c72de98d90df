/*
 * Click handler that switches LotteryHistoryFragment to the to-date picker. It hides the from
 * calendar and the empty text, then shows the to calendar, so at most one calendar is visible.
 */
package app.ui;

import android.view.View;

public class LotteryHistoryToCalendarListener implements View.OnClickListener {
    public final LotteryHistoryFragment host;

    public LotteryHistoryToCalendarListener(LotteryHistoryFragment lotteryHistoryFragment) {
        this.host = lotteryHistoryFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.fromCalendar.setVisibility(8);
        this.host.emptyText.setVisibility(8);
        this.host.toCalendar.setVisibility(0);
    }
}
