/*
 * Handles a day picked on the to-date calendar of WinTransactionFragment2. It formats the pick as
 * a year-month-day string, puts it in the fragment's to-date field and then hides the to-date
 * calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class CalendarDayChangeListenerB implements CalendarView.OnDateChangeListener {
    public final WinTransactionFragment2 owner;
    public CalendarDayChangeListenerB(WinTransactionFragment2 owner) { this.owner = owner; }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        StringBuilder stringBuilder = StringUtils.startBuilder(year, "-");
        // The month arrives zero-based, so 11 is written as 12. Both month and day are zero-padded
        // to two digits with US digits, which keeps the string's width fixed.
        String selectedDate = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{month + 1}, stringBuilder, "-"), "%02d", new Object[]{dayOfMonth}, stringBuilder);
        WinTransactionFragment2 fragment = owner;
        fragment.toDateText.setText(selectedDate);
        fragment.toDateCalendar.setVisibility(View.GONE);
    }
}
