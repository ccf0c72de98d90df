/*
 * Writes the day picked on a CalendarView into the pending-transaction fragment's to-date field as
 * year-month-day, then hides that calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

public class CalendarDateListener5 implements CalendarView.OnDateChangeListener {

    public final PendingTransactionFragment fragment;

    public CalendarDateListener5(PendingTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int day) {
        // CalendarView months are zero-based, hence the +1. Padding to two digits turns month 0
        // into "01" and day 7 into "07".
        String date = year + "-" + String.format(Locale.US, "%02d", month + 1) + "-" + String.format(Locale.US, "%02d", day);
        fragment.toDateText.setText(date);
        fragment.toCalendar.setVisibility(View.GONE);
    }
}
