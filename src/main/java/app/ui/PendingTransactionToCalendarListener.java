/*
 * Click handler that switches PendingTransactionFragment to the to-date picker. It hides the from
 * calendar and the info text and shows the to calendar, so the two calendars never appear
 * together.
 */
package app.ui;

import android.view.View;

public class PendingTransactionToCalendarListener implements View.OnClickListener {
    public final PendingTransactionFragment host;

    public PendingTransactionToCalendarListener(PendingTransactionFragment pendingTransactionFragment) {
        this.host = pendingTransactionFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.fromCalendar.setVisibility(8);
        this.host.infoText.setVisibility(8);
        this.host.toCalendar.setVisibility(0);
    }
}
