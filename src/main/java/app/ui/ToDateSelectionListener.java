/*
 * Writes the day picked on LoseHistoryFragment's to-date picker into its to-date label as
 * year-month-day, then hides that picker.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class ToDateSelectionListener implements CalendarView.OnDateChangeListener {
    public final LoseHistoryFragment owner;

    public ToDateSelectionListener(LoseHistoryFragment loseHistoryFragment) {
        this.owner = loseHistoryFragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        StringBuilder builder = StringUtils.startBuilder(year, "-");
        // CalendarView months start at 0, so one is added; month and day are padded to two digits
        // with %02d under Locale.US, making month 0 and day 7 read 01 and 07.
        String textTo = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{Integer.valueOf(month + 1)}, builder, "-"), "%02d", new Object[]{Integer.valueOf(dayOfMonth)}, builder);
        this.owner.toDateText.setText(textTo);
        this.owner.toDatePicker.setVisibility(View.GONE);
    }
}
