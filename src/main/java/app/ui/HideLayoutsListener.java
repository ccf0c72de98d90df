package app.ui;

import android.view.View;

public class HideLayoutsListener implements View.OnClickListener {

    public final ExchangeHistoryFragment fragment;

    public HideLayoutsListener(ExchangeHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The page index is reset so the reload starts from the first page after the pickers
        // close.
        fragment.fromCalendar.setVisibility(View.GONE);
        fragment.toCalendar.setVisibility(View.GONE);
        fragment.pageIndex = 0;
        ExchangeHistoryFragment.loadExchangeHistory(fragment);
    }
}
