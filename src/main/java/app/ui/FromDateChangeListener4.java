/*
 * Turns a day picked in a calendar into a year-month-day string, writes it into the held
 * LotteryHistoryFragment's toDateText and hides its toCalendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class FromDateChangeListener4 implements CalendarView.OnDateChangeListener {
    public final LotteryHistoryFragment fragment;

    public FromDateChangeListener4(LotteryHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        StringBuilder builder = StringUtils.startBuilder(year, "-");
        // CalendarView months count from zero, so month + 1 is formatted; %02d pads to two digits,
        // so month 0 and day 5 give 01 and 05 after the year.
        String selectedDate = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{Integer.valueOf(month + 1)}, builder, "-"), "%02d", new Object[]{Integer.valueOf(dayOfMonth)}, builder);
        fragment.toDateText.setText(selectedDate);
        fragment.toCalendar.setVisibility(View.GONE);
    }
}
