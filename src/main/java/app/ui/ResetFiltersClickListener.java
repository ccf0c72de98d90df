/*
 * Hides both calendars of a LotteryHistoryFragment2, sets its page offset back to 0 and reloads
 * its history from the first page.
 */
package app.ui;

import android.view.View;

public class ResetFiltersClickListener implements View.OnClickListener {

    public final LotteryHistoryFragment2 filterPanel;

    public ResetFiltersClickListener(LotteryHistoryFragment2 filterPanel) {
        this.filterPanel = filterPanel;
    }

    @Override
    public void onClick(View view) {
        filterPanel.fromCalendar.setVisibility(View.GONE);
        filterPanel.toCalendar.setVisibility(View.GONE);
        LotteryHistoryFragment2 f = filterPanel;
        f.pageOffset = 0;
        LotteryHistoryFragment2.loadHistory(f);
    }
}
