/*
 * Writes the day picked on KingWinFragment's to-date calendar into its to-date view as year-MM-dd,
 * then hides that calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

public class HistoryDateChangeListener implements CalendarView.OnDateChangeListener {
    public final KingWinFragment fragment;

    public HistoryDateChangeListener(KingWinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // CalendarView months count from 0, so one is added and %02d pads each part to two digits;
        // month index 11 and day 3 become 12 and 03.
        String selectedDate = year + "-"
                + String.format(Locale.US, "%02d", month + 1) + "-"
                + String.format(Locale.US, "%02d", dayOfMonth);
        fragment.toDateView.setText(selectedDate);
        CalendarView calendar = fragment.toCalendar;
        calendar.setVisibility(View.GONE);
    }
}
