package app.ui;

import android.view.View;

/**
 * Hides both calendars and reloads the exchange history from the first page.
 */
public class ResetFilterClickListener implements View.OnClickListener {
    public final ExchangeHistoryFragment3 fragment;

    public ResetFilterClickListener(ExchangeHistoryFragment3 withdrawFragment) {
        this.fragment = withdrawFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fromDateCalendar.setVisibility(View.GONE);
        fragment.toDateCalendar.setVisibility(View.GONE);
        // Reset before loading so the request starts at row zero.
        fragment.offset = 0;
        ExchangeHistoryFragment3.loadHistory(fragment);
    }
}
