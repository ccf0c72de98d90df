package app.ui;

import android.view.View;

public class PaymentCalendarToggleListener implements View.OnClickListener {

    public final PaymentHistoryFragment owner;

    /**
     * Holds the fragment whose calendars this listener toggles.
     */
    public PaymentCalendarToggleListener(PaymentHistoryFragment instance){
        owner = instance;
    }

    @Override
    public void onClick(View view) {
        // Only one calendar is shown at a time; the to calendar closes when the from calendar
        // opens.
        owner.toDateCalendar.setVisibility(View.GONE);
        owner.emptyText.setVisibility(View.GONE);
        owner.fromDateCalendar.setVisibility(View.VISIBLE);
    }
}
