/*
 * Handles a day picked on the to-date calendar of TransactionHistoryFragment, paired with the
 * from-date listener of the same fragment. It formats the pick as year-month-day, stores it in
 * toDateText and hides toCalendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class CalendarDayChangeListenerD implements CalendarView.OnDateChangeListener {
    public final TransactionHistoryFragment owner;
    public CalendarDayChangeListenerD(TransactionHistoryFragment owner) { this.owner = owner; }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        StringBuilder stringBuilder = StringUtils.startBuilder(year, "-");
        // The month index runs 0 to 11, so +1 gives the calendar month. Two-digit padding under
        // Locale.US turns day 4 into 04 regardless of device language.
        String selectedDate = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{month + 1}, stringBuilder, "-"), "%02d", new Object[]{dayOfMonth}, stringBuilder);
        TransactionHistoryFragment fragment = owner;
        fragment.toDateText.setText(selectedDate);
        fragment.toCalendar.setVisibility(View.GONE);
    }
}
