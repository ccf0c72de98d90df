/*
 * Writes the day picked on a calendar into LotteryHistoryFragment3's from-date text as yyyy-MM-dd,
 * then hides that calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class DateSelectListener2 implements CalendarView.OnDateChangeListener {
    public final LotteryHistoryFragment3 fragment;

    public DateSelectListener2(LotteryHistoryFragment3 lotteryHistoryFragment3) {
        this.fragment = lotteryHistoryFragment3;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("-");

        // CalendarView months are zero-based, hence month + 1. %02d pads both parts, so month 0
        // and day 5 give "-01-05" after the year.
        String str = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{Integer.valueOf(month + 1)}, sb, "-"), "%02d", new Object[]{Integer.valueOf(dayOfMonth)}, sb);
        fragment.fromDateText.setText(str);
        fragment.fromDateCalendar.setVisibility(View.GONE);
    }
}
