/*
 * Hides PendingTransactionFragment2's fromDateCalendar and infoText, then shows toDateCalendar, so
 * only the to calendar is visible after a click.
 */
package app.ui;

import android.view.View;

public class SwitchToPanelClickListener implements View.OnClickListener {
    public final PendingTransactionFragment2 host;

    @Override
    public void onClick(View view) {
        this.host.fromDateCalendar.setVisibility(View.GONE);
        this.host.infoText.setVisibility(View.GONE);
        this.host.toDateCalendar.setVisibility(View.VISIBLE);
    }

    public SwitchToPanelClickListener(PendingTransactionFragment2 PendingTransactionFragment2) {
        host = PendingTransactionFragment2;
    }
}
