/*
 * Puts the date picked on a calendar into the LotteryHistoryFragment's fromDateText, then hides
 * its fromCalendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class InstantFromDateChangeListener implements CalendarView.OnDateChangeListener {
    public final LotteryHistoryFragment fragment;

    public InstantFromDateChangeListener(LotteryHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        StringBuilder builder = StringUtils.startBuilder(year, "-");
        // Month arrives zero-based, hence month + 1. Month and day are each padded to two digits
        // under Locale.US, so month 0 and day 7 become 01 and 07.
        fragment.fromDateText.setText(StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{Integer.valueOf(month + 1)}, builder, "-"), "%02d", new Object[]{Integer.valueOf(dayOfMonth)}, builder));
        fragment.fromCalendar.setVisibility(View.GONE);
    }
}
