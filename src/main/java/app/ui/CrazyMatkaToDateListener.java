/*
 * Writes a date picked on a calendar into the fragment's toDateText and hides toDateCalendar, so
 * each pick also closes the picker.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class CrazyMatkaToDateListener implements CalendarView.OnDateChangeListener {
    public final ExchangeHistoryFragment fragment;

    public CrazyMatkaToDateListener(ExchangeHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        StringBuilder builder = StringUtils.startBuilder(year, "-");
        // CalendarView reports zero-based months, hence month + 1. %02d with Locale.US pads both
        // parts to two ASCII digits, so month 11 and day 9 become 12 and 09.
        fragment.toDateText.setText(StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{Integer.valueOf(month + 1)}, builder, "-"), "%02d", new Object[]{Integer.valueOf(dayOfMonth)}, builder));
        fragment.toDateCalendar.setVisibility(View.GONE);
    }
}
