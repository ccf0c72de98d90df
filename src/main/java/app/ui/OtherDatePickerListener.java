/*
 * Writes the date picked in FundRequestFragment's from calendar into its from-date field as
 * yyyy-MM-dd, then hides that calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import androidx.annotation.NonNull;

import java.util.Locale;

public class OtherDatePickerListener implements CalendarView.OnDateChangeListener {
    public final FundRequestFragment owner;

    public OtherDatePickerListener(FundRequestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectedDayChange(@NonNull CalendarView calendarView,
                                    int year, int month, int day) {
        // CalendarView's month is zero-based, so month + 1 is used; with zero padding, month 0 and
        // day 3 give -01-03.
        String fromDate = year + "-" + String.format(Locale.US, "%02d",
                month + 1) + "-" + String.format(Locale.US, "%02d", day);
        owner.fromDateText.setText(fromDate);
        owner.fromCalendar.setVisibility(View.GONE);
    }

}
