/*
 * Handles a day picked on the to-date calendar of PendingTransactionFragment2. It turns the pick
 * into a year-month-day string, sets the fragment's to-date text to it and hides the calendar, so
 * the field shows the chosen bound.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class CalendarDayChangeListenerC implements CalendarView.OnDateChangeListener {
    public final PendingTransactionFragment2 owner;
    public CalendarDayChangeListenerC(PendingTransactionFragment2 owner) { this.owner = owner; }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        StringBuilder stringBuilder = StringUtils.startBuilder(year, "-");
        // Adding 1 converts CalendarView's zero-based month. Locale.US with %02d pads each part,
        // so a pick of month index 2, day 9 yields 03 and 09.
        String selectedDate = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{month + 1}, stringBuilder, "-"), "%02d", new Object[]{dayOfMonth}, stringBuilder);
        PendingTransactionFragment2 fragment = owner;
        fragment.toDateText.setText(selectedDate);
        fragment.toDateCalendar.setVisibility(View.GONE);
    }
}
