/*
 * Handles a day picked on the from-date calendar of KingWinFragment. It turns the pick into a
 * year-month-day string, shows it in fromDateView and hides fromCalendar once a day is chosen.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class CalendarDayChangeListenerF implements CalendarView.OnDateChangeListener {
    public final KingWinFragment owner;
    public CalendarDayChangeListenerF(KingWinFragment owner) { this.owner = owner; }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        StringBuilder stringBuilder = StringUtils.startBuilder(year, "-");
        // The month from CalendarView starts at 0, hence month + 1. Padding with %02d under
        // Locale.US keeps single digits two wide, for example 5 becomes 05.
        String selectedDate = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{month + 1}, stringBuilder, "-"), "%02d", new Object[]{dayOfMonth}, stringBuilder);
        KingWinFragment fragment = owner;
        fragment.fromDateView.setText(selectedDate);
        fragment.fromCalendar.setVisibility(View.GONE);
    }
}
