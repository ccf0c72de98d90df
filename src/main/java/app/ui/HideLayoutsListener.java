/*
 * On click, hides both date calendars of the exchange-history fragment, resets pageOffset to 0 and
 * reloads, so the reload starts at offset 0 rather than the last paged value.
 */
package app.ui;

import android.view.View;

public class HideLayoutsListener implements View.OnClickListener {

    public final ExchangeHistoryFragment fragment;

    public HideLayoutsListener(ExchangeHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fromDateCalendar.setVisibility(View.GONE);
        fragment.toDateCalendar.setVisibility(View.GONE);
        fragment.pageOffset = 0;
        ExchangeHistoryFragment.loadExchangeHistory(fragment);
    }
}
