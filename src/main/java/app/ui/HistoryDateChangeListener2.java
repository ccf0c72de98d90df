/*
 * Turns a CalendarView pick into a dashed date string for the transactions fragment and hides the
 * picker once the text is set.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

/**
 * Writes the picked date into the to-date field of the cancelled casino list as yyyy-MM-dd.
 */
public class HistoryDateChangeListener2 implements CalendarView.OnDateChangeListener {
    public final LoseTransactionsFragment fragment;

    public void onSelectedDayChange(CalendarView calendarView, int i, int i2, int i3) {
        StringBuilder builder = StringUtils.startBuilder(i, "-");
        // CalendarView reports months from 0, so i2 + 1 is used; month and day are zero-padded
        // with Locale.US digits, so a month index of 0 becomes 01 and a day of 7 becomes 07.
        String date = StringUtils.appendFormatted(
                StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{i2 + 1}, builder, "-"),
                "%02d", new Object[]{i3}, builder);
        this.fragment.toDateText.setText(date);
        this.fragment.toDatePicker.setVisibility(View.GONE);
    }

    public HistoryDateChangeListener2(LoseTransactionsFragment wTransferFragment) {
        super();
        this.fragment=wTransferFragment;
    }
}
