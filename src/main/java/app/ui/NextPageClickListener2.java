/*
 * Moves the exchange history forward one page by adding 10 to the fragment's pageOffset and
 * reloading; the offset changes first because loadExchangeHistory reads it from the fragment.
 */
package app.ui;

import android.view.View;

public class NextPageClickListener2 implements View.OnClickListener {
    public final ExchangeHistoryFragment fragment;

    public void onClick(View view) {
        ExchangeHistoryFragment exchangeHistoryFragment = this.fragment;
        exchangeHistoryFragment.pageOffset = exchangeHistoryFragment.pageOffset + 10;
        ExchangeHistoryFragment.loadExchangeHistory(this.fragment);
    }

    public NextPageClickListener2(ExchangeHistoryFragment exchangeHistoryFragment) {
        super();
        this.fragment = exchangeHistoryFragment;
    }
}
