/*
 * Handles a day picked on the from-date calendar of TransactionHistoryFragment. It builds a
 * year-month-day string, writes it into the fragment's from-date field and hides that calendar, so
 * each pick closes the calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class CalendarDayChangeListener implements CalendarView.OnDateChangeListener {
    public final TransactionHistoryFragment owner;
    public CalendarDayChangeListener(TransactionHistoryFragment owner) { this.owner = owner; }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        StringBuilder stringBuilder = StringUtils.startBuilder(year, "-");
        // CalendarView passes a zero-based month, hence the +1. %02d under Locale.US pads to two
        // Western digits whatever the device locale is, so month 0 and day 7 become 01 and 07.
        String selectedDate = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{month + 1}, stringBuilder, "-"), "%02d", new Object[]{dayOfMonth}, stringBuilder);
        TransactionHistoryFragment fragment = owner;
        fragment.fromDateText.setText(selectedDate);
        fragment.fromCalendar.setVisibility(View.GONE);
    }
}
