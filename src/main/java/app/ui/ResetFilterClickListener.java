package app.ui;

import android.view.View;

/**
 * Hides both calendars and reloads the withdraw history from the first page.
 */
public class ResetFilterClickListener implements View.OnClickListener {
    public final WithdrawFragment fragment;

    public ResetFilterClickListener(WithdrawFragment withdrawFragment) {
        this.fragment = withdrawFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fromDateCalendar.setVisibility(View.GONE);
        fragment.toDateCalendar.setVisibility(View.GONE);
        // Reset before loading so the request starts at row zero.
        fragment.offset = 0;
        WithdrawFragment.loadHistory(fragment);
    }
}
