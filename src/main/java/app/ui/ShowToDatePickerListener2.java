/*
 * On click, hides ExchangeHistoryFragment's from-date calendar and loading text and shows the
 * to-date calendar, so one calendar is open.
 */
package app.ui;

import android.view.View;

public class ShowToDatePickerListener2 implements View.OnClickListener {
    public final ExchangeHistoryFragment owner;

    public ShowToDatePickerListener2(ExchangeHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fromDateCalendar.setVisibility(View.GONE);
        owner.loadingText.setVisibility(View.GONE);
        owner.toDateCalendar.setVisibility(View.VISIBLE);
    }

}
