/*
 * Turns a date picked on the owner's from-date calendar into yyyy-MM-dd text in the from-date
 * field, then hides that calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

public class CalendarDateChangeListener implements CalendarView.OnDateChangeListener {

    public final LiveOrdersFragment owner;

    public CalendarDateChangeListener(LiveOrdersFragment loseFragment1) {
        this.owner = loseFragment1;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView1, int yearSelected, int monthSelected, int daySelected) {
        // CalendarView months are zero-based, so one is added and both parts are zero-padded; year
        // Y, month 0 and day 5 give Y-01-05.
        String dateBuilder = yearSelected + "-" +
                String.format(Locale.US, "%02d", monthSelected + 1) +
                "-" +
                String.format(Locale.US, "%02d", daySelected);
        owner.fromDateText.setText(dateBuilder);
        owner.fromCalendar.setVisibility(View.GONE);
    }
}
