package app.ui;

import android.view.View;
import android.widget.CalendarView;

import app.common.StringUtils;

import java.util.Locale;

/**
 * To-date calendar of the instant worli lose list: writes the picked day as yyyy-MM-dd into the
 * to-date label and closes the calendar.
 */
public class DateSelectListenerSix implements CalendarView.OnDateChangeListener {
    public final InstantWarliHistoryFragment owner;

    public DateSelectListenerSix(InstantWarliHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // The year is unpadded; month and day are padded to two ASCII digits because the locale is
        // fixed to US.
        StringBuilder builder = StringUtils.startBuilder(year, "-");
        // The month is zero-based on input; month 0 and day 31 end the text in -01-31.
        String textTo = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{month + 1}, builder, "-"), "%02d", new Object[]{dayOfMonth}, builder);
        owner.toDateView.setText(textTo);
        // This handler closes the calendar but sends no request.
        owner.toCalendar.setVisibility(View.GONE);
    }
}
