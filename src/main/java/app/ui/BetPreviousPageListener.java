/*
 * Click handler that moves the owner's history offset back by ten rows and then reloads it through
 * ExchangeHistoryFragment2.loadHistory.
 */
package app.ui;

import android.view.View;

public class BetPreviousPageListener implements View.OnClickListener {
    public final ExchangeHistoryFragment2 owner;

    public BetPreviousPageListener(ExchangeHistoryFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.offset -= 10;
        ExchangeHistoryFragment2.loadHistory(owner);
    }
}
