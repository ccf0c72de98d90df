/*
 * Click handler that switches WinTransactionFragment to the from-date picker. It hides the to
 * calendar and the info text and shows the from calendar, so the two never appear together.
 */
package app.ui;

import android.view.View;

public class WinTransactionFromCalendarListener implements View.OnClickListener {
    public final WinTransactionFragment host;

    public WinTransactionFromCalendarListener(WinTransactionFragment winTransactionFragment) {
        this.host = winTransactionFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.toCalendar.setVisibility(8);
        this.host.infoText.setVisibility(8);
        this.host.fromCalendar.setVisibility(0);
    }
}
