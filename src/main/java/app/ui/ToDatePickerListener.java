package app.ui;

import android.view.View;
import android.widget.CalendarView;

import java.util.Locale;

import app.common.StringUtils;

/**
 * Writes the day picked on the to-calendar into the lottery-history screen's to-date text as
 * yyyy-MM-dd, then hides that calendar.
 */
public class ToDatePickerListener implements CalendarView.OnDateChangeListener {
    public final LotteryHistoryFragment3 owner;

    public ToDatePickerListener(LotteryHistoryFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // CalendarView months count from zero, so 1 is added before formatting. With month index 8
        // and day 3, %02d gives "09" and "03".
        StringBuilder builder = StringUtils.startBuilder(year, "-");
        String selectdata = StringUtils.appendFormatted(
                StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{month + 1}, builder, "-"),
                "%02d", new Object[]{dayOfMonth}, builder);

        owner.toDateText.setText(selectdata);
        owner.toDateCalendar.setVisibility(View.GONE);
    }
}
