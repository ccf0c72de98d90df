/*
 * Date listener that writes the day picked in PendingFragment's to calendar into toDateText as
 * year-month-day, then hides that calendar.
 */
package app.ui;

import android.widget.CalendarView;

import app.common.StringUtils;

import java.util.Locale;

public class PendingToDateListener implements CalendarView.OnDateChangeListener {
    public final PendingFragment owner;

    public PendingToDateListener(PendingFragment pendingFragment) {
        this.owner = pendingFragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int i, int i2, int i3) {
        StringBuilder startBuilder = StringUtils.startBuilder(i, "-");
        // The month index from CalendarView is zero-based, hence i2 + 1. "%02d" with Locale.US
        // pads month and day, so index 11 and day 7 give "-12-07" after the year.
        String appendFormat = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{Integer.valueOf(i2 + 1)}, startBuilder, "-"), "%02d", new Object[]{Integer.valueOf(i3)}, startBuilder);
        PendingFragment pendingFragment = this.owner;
        pendingFragment.toDateText.setText(appendFormat);
        this.owner.toCalendar.setVisibility(8);
    }
}
