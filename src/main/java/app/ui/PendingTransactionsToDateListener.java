/*
 * Date listener that writes the day picked in PendingTransactionsFragment's calendar into
 * toDateText as year-month-day, then hides calendarToDateTemp.
 */
package app.ui;

import android.widget.CalendarView;

import app.common.StringUtils;

import java.util.Locale;

public class PendingTransactionsToDateListener implements CalendarView.OnDateChangeListener {
    public final PendingTransactionsFragment owner;

    public PendingTransactionsToDateListener(PendingTransactionsFragment pendingTransactionsFragment) {
        this.owner = pendingTransactionsFragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int i, int i2, int i3) {
        StringBuilder startBuilder = StringUtils.startBuilder(i, "-");
        // i2 + 1 turns CalendarView's zero-based month into a calendar month. "%02d" with
        // Locale.US pads month and day to two digits, so index 2 and day 9 give "-03-09" after the
        // year.
        String appendFormat = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{Integer.valueOf(i2 + 1)}, startBuilder, "-"), "%02d", new Object[]{Integer.valueOf(i3)}, startBuilder);
        PendingTransactionsFragment pendingTransactionsFragment = this.owner;
        pendingTransactionsFragment.toDateText.setText(appendFormat);
        // Hiding the calendar after the text is set closes the picker as soon as a day is chosen.
        this.owner.calendarToDateTemp.setVisibility(8);
    }
}
