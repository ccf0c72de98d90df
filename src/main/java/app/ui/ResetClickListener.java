/*
 * Resets the exchange history view. Both date calendars are hidden, the offset goes back to zero
 * and the history is loaded again.
 */
package app.ui;

import android.view.View;

public class ResetClickListener implements View.OnClickListener {
    public final ExchangeHistoryFragment2 owner;

    public ResetClickListener(ExchangeHistoryFragment2 exchangeHistoryFragment2) {
        owner = exchangeHistoryFragment2;
    }

    @Override
    public void onClick(View view) {
        owner.calFromDate.setVisibility(View.GONE);
        owner.calToDate.setVisibility(View.GONE);
        owner.offset = 0;
        ExchangeHistoryFragment2.loadHistory(owner);
    }
}
