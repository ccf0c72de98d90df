/*
 * Writes a picked calendar day into the fragment's fromDateText as a dashed year-month-day string
 * and then hides fromDatePicker.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class ToDateChangeListener3 implements CalendarView.OnDateChangeListener {
    public final CrazyMatkaTransactionFragment fragment;

    public void onSelectedDayChange(CalendarView calendarView, int i, int i2, int i3) {
        StringBuilder append = StringUtils.startBuilder(i, "-");
        // Months come 0-based from CalendarView, hence i2 + 1; month and day are padded to two
        // digits, so month index 0 and day 9 give -01-09 after the year.
        String date = StringUtils.appendFormatted(
                StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{i2 + 1}, append, "-"),
                "%02d", new Object[]{i3}, append);
        this.fragment.fromDateText.setText(date);
        this.fragment.fromDatePicker.setVisibility(View.GONE);
    }

    public ToDateChangeListener3(CrazyMatkaTransactionFragment crazyMatkaTransactionFragment) {
        super();
        this.fragment = crazyMatkaTransactionFragment;
    }
}
