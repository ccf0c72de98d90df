/*
 * Fills WarliTransactionFragment's toDateView with the day picked in its to-calendar, then hides
 * toCalendar, so one pick closes that calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import app.common.StringUtils;

import java.util.Locale;

public class CalendarDateSecondListener implements CalendarView.OnDateChangeListener {
    public final WarliTransactionFragment fragment;

    public CalendarDateSecondListener(WarliTransactionFragment warliTransactionFragment) {
        this.fragment = warliTransactionFragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int i, int i2, int i3) {
        // Builds a yyyy-MM-dd date string
        StringBuilder builder = StringUtils.startBuilder(i, "-");
        // Adding 1 to the zero-based month i2 gives the calendar month. Both month and day are
        // zero-padded to two digits, so month index 11 and day 3 become 12 and 03.
        this.fragment.toDateView.setText(StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{i2 + 1}, builder, "-"), "%02d", new Object[]{i3}, builder));
        this.fragment.toCalendar.setVisibility(View.GONE);
    }
}
