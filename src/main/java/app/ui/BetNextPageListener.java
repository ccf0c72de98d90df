/*
 * Click handler that moves the owner's bet history ten rows forward and reloads it through
 * ExchangeHistoryFragment2.loadHistory.
 */
package app.ui;

import android.view.View;

public class BetNextPageListener implements View.OnClickListener {
    public final ExchangeHistoryFragment2 owner;

    public BetNextPageListener(ExchangeHistoryFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.offset += 10;
        ExchangeHistoryFragment2.loadHistory(owner);
    }
}
