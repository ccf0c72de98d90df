/*
 * Click on the to-date field: hides the from calendar and the empty label, then shows the to
 * calendar, so only one calendar is open at a time.
 */
package app.ui;

import android.view.View;

public class ToDatePickerClickListener implements View.OnClickListener{
    public final LotteryHistoryFragment2 owner;

    public ToDatePickerClickListener(LotteryHistoryFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fromCalendar.setVisibility(View.GONE);
        owner.emptyLabel.setVisibility(View.GONE);
        owner.toCalendar.setVisibility(View.VISIBLE);
    }
}
