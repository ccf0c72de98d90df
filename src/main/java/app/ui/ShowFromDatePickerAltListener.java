/*
 * On click, hides LotteryHistoryFragment's to-date calendar and empty text and shows its from-date
 * calendar, so only one calendar is open.
 */
package app.ui;

import android.view.View;

public class ShowFromDatePickerAltListener implements View.OnClickListener {
    public final LotteryHistoryFragment owner;

    public ShowFromDatePickerAltListener(LotteryHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.toCalendar.setVisibility(View.GONE);
        owner.emptyText.setVisibility(View.GONE);
        owner.fromCalendar.setVisibility(View.VISIBLE);
    }

}
