/*
 * Writes the day picked on LotteryHistoryFragment2's from-date calendar into its from-date text as
 * year-MM-dd, then hides that calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

public class BetDateChangeListener implements CalendarView.OnDateChangeListener {
    public final LotteryHistoryFragment2 fragment;

    public BetDateChangeListener(LotteryHistoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // CalendarView months count from 0, so one is added and %02d pads each part to two digits;
        // month index 2 and day 7 become 03 and 07.
        String selectedDate = year + "-"
                + String.format(Locale.US, "%02d", month + 1) + "-"
                + String.format(Locale.US, "%02d", dayOfMonth);
        fragment.fromDateText.setText(selectedDate);
        fragment.fromCalendar.setVisibility(View.GONE);
    }
}
