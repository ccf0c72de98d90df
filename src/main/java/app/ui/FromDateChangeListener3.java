/*
 * Writes the day picked on WinTransactionFragment's from-date calendar into fromDateText as
 * yyyy-MM-dd, then hides the calendar.
 */
package app.ui;

import android.widget.CalendarView;

import java.util.Locale;

public class FromDateChangeListener3 implements CalendarView.OnDateChangeListener {
    public final WinTransactionFragment fragment;

    public FromDateChangeListener3(WinTransactionFragment winTransactionFragment) {
        this.fragment = winTransactionFragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // CalendarView months are zero-based, hence month + 1: month 0 and day 5 give year-01-05.
        String formattedDate = year + "-" + String.format(Locale.US, "%02d", new Object[]{Integer.valueOf(month + 1)}) + "-" + String.format(Locale.US, "%02d", new Object[]{Integer.valueOf(dayOfMonth)});
        this.fragment.fromDateText.setText(formattedDate);
        this.fragment.fromCalendar.setVisibility(8);
    }
}
