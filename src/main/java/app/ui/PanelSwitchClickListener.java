/*
 * Hides TransactionHistoryFragment's fromCalendar and emptyText and then makes toCalendar visible,
 * so only one of the two calendars shows after a click.
 */
package app.ui;

import android.view.View;

public class PanelSwitchClickListener implements View.OnClickListener {
    public final TransactionHistoryFragment host;

    @Override
    public void onClick(View view) {
        this.host.fromCalendar.setVisibility(View.GONE);
        this.host.emptyText.setVisibility(View.GONE);
        this.host.toCalendar.setVisibility(View.VISIBLE);
    }

    public PanelSwitchClickListener(TransactionHistoryFragment transactionHistoryFragment) {
        host = transactionHistoryFragment;
    }
}
