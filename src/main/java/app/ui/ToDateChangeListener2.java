/*
 * Writes the day picked on the to-calendar into the lose-history screen's to-date text as
 * yyyy-MM-dd, then hides that calendar.
 */
package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

public class ToDateChangeListener2 implements CalendarView.OnDateChangeListener {
    public final LoseHistoryFragment2 owner;

    public ToDateChangeListener2(LoseHistoryFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // CalendarView months count from zero, so 1 is added before formatting. With month index
        // 11 and day 9, %02d gives "12" and "09".
        StringBuilder builder = StringUtils.startBuilder(year, "-");
        String selectdata = StringUtils.appendFormatted(
                StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{month + 1}, builder, "-"),
                "%02d", new Object[]{dayOfMonth}, builder);

        owner.toDateText.setText(selectdata);
        owner.toCalendar.setVisibility(View.GONE);
    }
}
