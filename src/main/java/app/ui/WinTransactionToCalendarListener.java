/*
 * Click handler that switches WinTransactionFragment to the to-date picker. It hides the from
 * calendar and the info text and shows the to calendar, so the two never appear together.
 */
package app.ui;

import android.view.View;

public class WinTransactionToCalendarListener implements View.OnClickListener {
    public final WinTransactionFragment host;

    public WinTransactionToCalendarListener(WinTransactionFragment winTransactionFragment) {
        this.host = winTransactionFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.fromCalendar.setVisibility(8);
        this.host.infoText.setVisibility(8);
        this.host.toCalendar.setVisibility(0);
    }
}
