/*
 * Writes the date picked on a CalendarView into CrazyMatkaHistoryFragment's from-date view as
 * year-month-day and then hides the from-date calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

public class ResultDateChangeListener implements CalendarView.OnDateChangeListener {
    public final CrazyMatkaHistoryFragment resultScreen;

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int day) {
        // CalendarView months are zero-based
        Locale locale = Locale.US;
        // Locale.US keeps the digits ASCII; for example month 2 and day 31 become -03-31.
        String formattedDate = year + "-" + String.format(locale, "%02d", month + 1) + "-" +
                String.format(locale, "%02d", day);

        resultScreen.fromDateView.setText(formattedDate);
        resultScreen.fromCalendar.setVisibility(View.GONE);
    }

    public ResultDateChangeListener(CrazyMatkaHistoryFragment resultScreen) {
        this.resultScreen = resultScreen;
    }
}
