/*
 * Date listener that writes the day picked in ExchangeHistoryFragment's from calendar into
 * fromDateText as year-month-day, then hides that calendar.
 */
package app.ui;

import android.widget.CalendarView;

import app.common.StringUtils;

import java.util.Locale;

public class ExchangeHistoryFromDateListener implements CalendarView.OnDateChangeListener {
    public final ExchangeHistoryFragment owner;

    public ExchangeHistoryFromDateListener(ExchangeHistoryFragment exchangeHistoryFragment) {
        this.owner = exchangeHistoryFragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int i, int i2, int i3) {
        StringBuilder startBuilder = StringUtils.startBuilder(i, "-");
        // CalendarView months start at 0, hence i2 + 1. Month and day pass through "%02d" with
        // Locale.US, which pads to two digits, so month index 0 and day 5 give "-01-05" after the
        // year.
        String appendFormat = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{Integer.valueOf(i2 + 1)}, startBuilder, "-"), "%02d", new Object[]{Integer.valueOf(i3)}, startBuilder);
        ExchangeHistoryFragment exchangeHistoryFragment = this.owner;
        exchangeHistoryFragment.fromDateText.setText(appendFormat);
        // The calendar is hidden only after the text is set, so the chosen date is visible as it
        // closes.
        this.owner.fromDateCalendar.setVisibility(8);
    }
}
