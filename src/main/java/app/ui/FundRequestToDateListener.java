/*
 * Date listener that writes the day picked in FundRequestFragment's to calendar into toDateText as
 * year-month-day, then hides that calendar.
 */
package app.ui;

import android.widget.CalendarView;

import app.common.StringUtils;

import java.util.Locale;

public class FundRequestToDateListener implements CalendarView.OnDateChangeListener {
    public final FundRequestFragment owner;

    public FundRequestToDateListener(FundRequestFragment fundRequestFragment) {
        this.owner = fundRequestFragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int i, int i2, int i3) {
        StringBuilder startBuilder = StringUtils.startBuilder(i, "-");
        // The zero-based month is shifted by one. Month and day are padded by "%02d" with
        // Locale.US, so month index 8 and day 3 give "-09-03" after the year.
        String appendFormat = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{Integer.valueOf(i2 + 1)}, startBuilder, "-"), "%02d", new Object[]{Integer.valueOf(i3)}, startBuilder);
        FundRequestFragment fundRequestFragment = this.owner;
        fundRequestFragment.toDateText.setText(appendFormat);
        // 8 is View.GONE, so the calendar stops taking layout space once a day is chosen.
        this.owner.toCalendar.setVisibility(8);
    }
}
