/*
 * Puts the date chosen in WarliTransactionFragment's from-calendar into fromDateView as text and
 * then hides fromCalendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import app.common.StringUtils;

import java.util.Locale;

public class CalendarDateListener implements CalendarView.OnDateChangeListener {
    public final WarliTransactionFragment fragment;

    public CalendarDateListener(WarliTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int i, int i2, int i3) {
        // Builds a yyyy-MM-dd date string
        StringBuilder builder = StringUtils.startBuilder(i, "-");
        // The month arrives zero-based, so i2 + 1 turns 0 into 1, which %02d prints as 01. Day 9
        // likewise prints as 09, and Locale.US fixes the digit style.
        this.fragment.fromDateView.setText(StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{i2 + 1}, builder, "-"), "%02d", new Object[]{i3}, builder));
        this.fragment.fromCalendar.setVisibility(View.GONE);
    }
}
