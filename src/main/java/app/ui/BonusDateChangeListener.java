/*
 * Writes the date picked on a CalendarView into LiveOrdersFragment's to-date text as
 * year-month-day and then hides that calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

public class BonusDateChangeListener implements CalendarView.OnDateChangeListener {
    public final LiveOrdersFragment bonusScreen;

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int day) {
        // CalendarView months are zero-based
        Locale locale = Locale.US;
        // Locale.US keeps the digits ASCII; for example month 0 and day 5 become -01-05.
        String formattedDate = year + "-" + String.format(locale, "%02d", month + 1) + "-" +
                String.format(locale, "%02d", day);

        bonusScreen.toDateText.setText(formattedDate);
        bonusScreen.toCalendar.setVisibility(View.GONE);
    }

    public BonusDateChangeListener(LiveOrdersFragment bonusScreen) {
        this.bonusScreen = bonusScreen;
    }
}
