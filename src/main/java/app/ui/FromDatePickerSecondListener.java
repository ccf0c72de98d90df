/*
 * Writes the date picked in PendingFragment's from calendar into its from-date field as yyyy-MM-dd
 * and hides the calendar again.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import androidx.annotation.NonNull;

import java.util.Locale;

public class FromDatePickerSecondListener implements CalendarView.OnDateChangeListener {
    public final PendingFragment owner;

    public FromDatePickerSecondListener(PendingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectedDayChange(@NonNull CalendarView calendarView, int
            year, int month, int day) {
        // The +1 turns CalendarView's zero-based month into a calendar month; %02d pads, so month
        // 8 and day 9 give -09-09.
        String text = year + "-" + String.format(Locale.US, "%02d", month + 1) +
                "-" + String.format(Locale.US, "%02d", day);
        owner.fromDateText.setText(text);
        owner.fromCalendar.setVisibility(View.GONE);
    }

}
