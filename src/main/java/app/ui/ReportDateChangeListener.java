/*
 * Writes the day picked on ExchangeHistoryFragment2's to-date calendar into its to-date field as
 * year-MM-dd, then hides that calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

public class ReportDateChangeListener implements CalendarView.OnDateChangeListener {
    public final ExchangeHistoryFragment2 fragment;

    public ReportDateChangeListener(ExchangeHistoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // CalendarView months count from 0, so one is added and %02d pads each part to two digits;
        // month index 0 and day 9 become 01 and 09.
        String selectedDate = year + "-"
                + String.format(Locale.US, "%02d", month + 1) + "-"
                + String.format(Locale.US, "%02d", dayOfMonth);
        fragment.toDateEditText.setText(selectedDate);
        CalendarView calendar = fragment.calToDate;
        calendar.setVisibility(View.GONE);
    }
}
