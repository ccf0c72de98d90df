package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

/**
 * Writes the picked day into the "to" field of the funds history and closes the calendar.
 */
public class DateSelectListener implements CalendarView.OnDateChangeListener {
    public final HistoryFundsFragment owner;

    public DateSelectListener(HistoryFundsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int day) {
        // CalendarView months are zero-based
        Locale locale = Locale.US;
        // Locale.US keeps the digits ASCII; month 0 and day 5 end the text in -01-05, and the year
        // is not padded.
        String formattedDate = year + "-" + String.format(locale, "%02d", month + 1) + "-" +
                String.format(locale, "%02d", day);
        owner.toDateText.setText(formattedDate);
        // Only the to-calendar is hidden, and nothing is reloaded here.
        owner.toCalendar.setVisibility(View.GONE);
    }
}
