/*
 * Writes the date picked on a CalendarView into HistoryFundsFragment's from-date text as
 * year-month-day and then hides the from-date calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

public class CalendarDateListener3 implements CalendarView.OnDateChangeListener {
    public final HistoryFundsFragment resultScreen;

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int day) {
        // CalendarView months are zero-based
        Locale locale = Locale.US;
        // Locale.US keeps the digits ASCII; for example month 11 and day 9 become -12-09.
        String formattedDate = year + "-" + String.format(locale, "%02d", month + 1) + "-" +
                String.format(locale, "%02d", day);

        resultScreen.fromDateText.setText(formattedDate);
        resultScreen.fromCalendar.setVisibility(View.GONE);
    }

    public CalendarDateListener3(HistoryFundsFragment resultScreen) {
        this.resultScreen = resultScreen;
    }
}
