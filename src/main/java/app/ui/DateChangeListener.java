/*
 * Turns a day picked on the calendar into yyyy-MM-dd text, puts it in the owning fragment's
 * fromDateText and hides fromDatePicker, so the picker closes after one choice.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class DateChangeListener implements CalendarView.OnDateChangeListener {
    public final LoseTransactionsFragment parent;

    public DateChangeListener(LoseTransactionsFragment historyFilterFragment) {
        this.parent = historyFilterFragment;
    }

    @Override // android.widget.CalendarView.OnDateChangeListener
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        // Builds the date as yyyy-MM-dd; month is zero-based
        StringBuilder builder = StringUtils.startBuilder(year, "-");
        // Month and day are zero-padded to two digits with Locale.US, so month index 2 becomes
        // "03" and day 5 becomes "05".
        String date = StringUtils.appendFormatted(
                StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{month + 1}, builder, "-"),
                "%02d", new Object[]{dayOfMonth}, builder);
        this.parent.fromDateText.setText(date);
        this.parent.fromDatePicker.setVisibility(View.GONE);
    }
}
