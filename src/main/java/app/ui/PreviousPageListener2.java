/*
 * Click handler that moves ExchangeHistoryFragment back one page by lowering pageOffset by 10 and
 * reloading through loadExchangeHistory.
 */
package app.ui;

import android.view.View;

public class PreviousPageListener2 implements View.OnClickListener {
    public final ExchangeHistoryFragment fragment;

    public PreviousPageListener2(ExchangeHistoryFragment exchangeHistoryFragment) {
        this.fragment = exchangeHistoryFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ExchangeHistoryFragment exchangeHistoryFragment = this.fragment;
        // From 20 this gives 10; the current value is not checked here.
        exchangeHistoryFragment.pageOffset -= 10;
        ExchangeHistoryFragment.loadExchangeHistory(exchangeHistoryFragment);
    }
}
