/*
 * Writes the day picked on a calendar into LoseHistoryFragment2's from-date text as yyyy-MM-dd,
 * then hides the from-calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class FromDateChangeListener implements CalendarView.OnDateChangeListener {
    public final LoseHistoryFragment2 fragment;

    public FromDateChangeListener(LoseHistoryFragment2 loseHistoryFragment2) {
        this.fragment = loseHistoryFragment2;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("-");

        // month + 1 turns the zero-based CalendarView month into a calendar month. %02d pads, so
        // month 8 and day 9 become "-09-09" after the year.
        String str = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{Integer.valueOf(month + 1)}, sb, "-"), "%02d", new Object[]{Integer.valueOf(dayOfMonth)}, sb);
        fragment.fromDateText.setText(str);
        fragment.fromCalendar.setVisibility(View.GONE);
    }
}
