/*
 * Turns a day picked on a calendar into a year-month-day string, shows it in the owning fragment's
 * to-date text field and then hides that calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import androidx.annotation.NonNull;

import java.util.Locale;

import app.common.StringUtils;

public class CalendarDateListener2 implements CalendarView.OnDateChangeListener {
    public final LotteryHistoryFragment2 owner;

    public CalendarDateListener2(LotteryHistoryFragment2 lotteryHistoryFragment2) {
        owner = lotteryHistoryFragment2;

    }
    @Override
    public void onSelectedDayChange(@NonNull CalendarView calendarView, int year, int monthOfYear, int dayOfMonth) {
        StringBuilder stringBuilder = StringUtils.startBuilder(year, "-");
        // CalendarView counts months from zero, hence monthOfYear + 1. Month and day are formatted
        // with %02d under Locale.US, so single digits get a leading zero: month 0 and day 5 become
        // 01 and 05.
        String selectedDate = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{monthOfYear + 1}, stringBuilder, "-"), "%02d", new Object[]{dayOfMonth}, stringBuilder);
        owner.toDateText.setText(selectedDate);
        owner.toCalendar.setVisibility(View.GONE);
    }
}
