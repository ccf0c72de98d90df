/*
 * When a day is chosen in PendingTransactionFragment2's from-calendar, this sets the date as text
 * on fromDateText and hides fromDateCalendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import app.common.StringUtils;

import java.util.Locale;

public class CalendarDateThirdListener implements CalendarView.OnDateChangeListener {
    public final PendingTransactionFragment2 fragment;

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int i, int i2, int i3) {
        // Builds a yyyy-MM-dd date string
        StringBuilder builder = StringUtils.startBuilder(i, "-");
        // CalendarView counts months from 0, so i2 + 1 is printed. With %02d under Locale.US,
        // month index 2 and day 7 give 03 and 07, always two Western digits each.
        this.fragment.fromDateText.setText(StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{i2 + 1}, builder, "-"), "%02d", new Object[]{i3}, builder));
        this.fragment.fromDateCalendar.setVisibility(View.GONE);
    }

    public CalendarDateThirdListener(PendingTransactionFragment2 PendingTransactionFragment2) {
        this.fragment = PendingTransactionFragment2;
    }
}
