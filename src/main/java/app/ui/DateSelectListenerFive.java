package app.ui;

import android.view.View;
import android.widget.CalendarView;

import app.common.StringUtils;

import java.util.Locale;

/**
 * From-date calendar of the starline lose list: writes the picked day as yyyy-MM-dd into the
 * from-date label and closes the calendar.
 */
public class DateSelectListenerFive implements CalendarView.OnDateChangeListener {
    public final LoseHistoryFragment owner;

    public DateSelectListenerFive(LoseHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // The year is written without padding; month and day are padded to two digits with
        // Locale.US, so the digits stay ASCII.
        StringBuilder builder = StringUtils.startBuilder(year, "-");
        // The month arrives zero-based, hence the plus one; month 8 and day 3 end the text in
        // -09-03.
        String textFrom = StringUtils.appendFormatted(StringUtils.appendFormatted(Locale.US, "%02d", new Object[]{month + 1}, builder, "-"), "%02d", new Object[]{dayOfMonth}, builder);
        owner.fromDateText.setText(textFrom);
        // This handler does not reload the list.
        owner.fromDatePicker.setVisibility(View.GONE);
    }
}
