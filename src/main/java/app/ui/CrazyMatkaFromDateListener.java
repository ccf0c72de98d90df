/*
 * Writes a date picked on a calendar into the fragment's fromDateText and then hides fromCalendar;
 * 8 is View.GONE.
 */
package app.ui;

import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class CrazyMatkaFromDateListener implements CalendarView.OnDateChangeListener {
    public final PendingTransactionFragment fragment;

    public CrazyMatkaFromDateListener(PendingTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        StringBuilder builder = StringUtils.startBuilder(year, "-");
        // CalendarView counts months from zero, hence month + 1. Both parts are padded with %02d
        // under Locale.US, so month 2 and day 5 are written as 03 and 05.
        fragment.fromDateText.setText(StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{Integer.valueOf(month + 1)}, builder, "-"), "%02d", new Object[]{Integer.valueOf(dayOfMonth)}, builder));
        fragment.fromCalendar.setVisibility(8);
    }
}
