/*
 * Writes the day picked on the from-calendar into the win-history screen's from-date text as
 * yyyy-MM-dd, then hides that calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class FromDateChangeListener2 implements CalendarView.OnDateChangeListener {
    public final WinHistoryFragment owner;

    public FromDateChangeListener2(WinHistoryFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // CalendarView months count from zero, so 1 is added before formatting. With month index 0
        // and day 5, %02d gives "01" and "05".
        StringBuilder builder = StringUtils.startBuilder(year, "-");
        String selectdata = StringUtils.appendFormatted(
                StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{month + 1}, builder, "-"),
                "%02d", new Object[]{dayOfMonth}, builder);

        owner.fromDateText.setText(selectdata);
        owner.fromCalendar.setVisibility(View.GONE);
    }
}
