/*
 * Click handler for LotteryHistoryFragment3 that hides the to-date calendar and empty text, then
 * shows the from-date calendar.
 */
package app.ui;

import android.view.View;

public class ShowFromCalendarListener implements View.OnClickListener {
    public final LotteryHistoryFragment3 owner;

    public ShowFromCalendarListener(LotteryHistoryFragment3 owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        owner.toDateCalendar.setVisibility(View.GONE);
        owner.emptyText.setVisibility(View.GONE);
        owner.fromDateCalendar.setVisibility(View.VISIBLE);
    }
}
