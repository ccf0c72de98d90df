/*
 * Writes the date picked in CrazyMatkaTransactionFragment's to-date calendar into its to-date
 * field as yyyy-MM-dd and hides the calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import androidx.annotation.NonNull;

import java.util.Locale;

public class ToDatePickerListener2 implements CalendarView.OnDateChangeListener {
    public final CrazyMatkaTransactionFragment owner;

    public ToDatePickerListener2(CrazyMatkaTransactionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectedDayChange(@NonNull CalendarView calendarView,
                                    int year, int month, int day) {
        // CalendarView months count from zero, so month + 1 is used; with padding, month 5 and day
        // 1 give -06-01.
        String text = year + "-" + String.format(Locale.US, "%02d", month + 1) +
                "-" + String.format(Locale.US, "%02d", day);
        owner.toDateText.setText(text);
        owner.toDatePicker.setVisibility(View.GONE);
    }

}
