/*
 * Handles a day picked on the from-date calendar of ExchangeHistoryFragment2. It writes the pick
 * as a year-month-day string into fromDateEditText and hides calFromDate, leaving the field as the
 * only visible trace of the choice.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class CalendarDayChangeListenerE implements CalendarView.OnDateChangeListener {
    public final ExchangeHistoryFragment2 owner;
    public CalendarDayChangeListenerE(ExchangeHistoryFragment2 owner) { this.owner = owner; }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        StringBuilder stringBuilder = StringUtils.startBuilder(year, "-");
        // CalendarView months are zero-based, so the +1 is required. %02d with Locale.US gives two
        // ASCII digits, so month index 0 and day 1 become 01 and 01.
        String selectedDate = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{month + 1}, stringBuilder, "-"), "%02d", new Object[]{dayOfMonth}, stringBuilder);
        ExchangeHistoryFragment2 fragment = owner;
        fragment.fromDateEditText.setText(selectedDate);
        fragment.calFromDate.setVisibility(View.GONE);
    }
}
