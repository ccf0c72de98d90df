/*
 * Formats the day picked in a calendar as yyyy-MM-dd, writes it into the host's to-date text, then
 * hides that calendar so the choice closes the picker.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

public class CalendarDateListener4 implements CalendarView.OnDateChangeListener {
    public final WinHistoryFragment dateHost;

    public CalendarDateListener4(WinHistoryFragment host) {
        dateHost = host;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {

        // The picker's month is zero-based, hence month + 1; %02d with Locale.US pads to two ASCII
        // digits, so year Y, month 0, day 5 gives "Y-01-05".
        String str = new StringBuilder().append(year).append("-").
                append(String.format(Locale.US, "%02d", month + 1)).
                append("-").append(String.format(Locale.US, "%02d", dayOfMonth)).toString();

        dateHost.toDateText.setText(str);
        dateHost.toCalendar.setVisibility(View.GONE);
    }
}
