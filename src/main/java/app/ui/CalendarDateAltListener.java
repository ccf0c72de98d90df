/*
 * Writes the day picked in a CalendarView into WinTransactionFragment2's fromDateText, then hides
 * fromDateCalendar so the calendar closes after one pick.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import app.common.StringUtils;

import java.util.Locale;

public class CalendarDateAltListener implements CalendarView.OnDateChangeListener {
    public final WinTransactionFragment2 fragment;

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int i, int i2, int i3) {
        // Builds a yyyy-MM-dd date string
        StringBuilder builder = StringUtils.startBuilder(i, "-");
        // CalendarView gives a zero-based month, hence i2 + 1. %02d pads month and day, so month
        // index 0 and day 5 become 01 and 05, and Locale.US keeps the digits Western.
        this.fragment.fromDateText.setText(StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{i2 + 1}, builder, "-"), "%02d", new Object[]{i3}, builder));
        this.fragment.fromDateCalendar.setVisibility(View.GONE);
    }

    public CalendarDateAltListener(WinTransactionFragment2 WinTransactionFragment2) {
        this.fragment = WinTransactionFragment2;
    }
}
