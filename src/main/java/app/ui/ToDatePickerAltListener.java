/*
 * Writes the date picked in InstantWarliTransactionFragment's to-date calendar into its to-date
 * field as yyyy-MM-dd, then hides the calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import androidx.annotation.NonNull;

import java.util.Locale;

public class ToDatePickerAltListener implements CalendarView.OnDateChangeListener {
    public final InstantWarliTransactionFragment owner;

    public ToDatePickerAltListener(InstantWarliTransactionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectedDayChange(@NonNull CalendarView calendarView,
                                    int year, int month, int day) {
        // The +1 turns CalendarView's zero-based month into a calendar month, and %02d pads single
        // digits, so month 10 and day 4 give -11-04.
        String text = year + "-" + String.format(Locale.US, "%02d", month + 1) +
                "-" + String.format(Locale.US, "%02d", day);
        owner.toDateText.setText(text);
        owner.toDatePicker.setVisibility(View.GONE);
    }

}
