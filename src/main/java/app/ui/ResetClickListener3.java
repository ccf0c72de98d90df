/*
 * Click handler that hides LotteryHistoryFragment's fromCalendar and toCalendar views, sets offset
 * back to 0, and fetches the history again from the start.
 */
package app.ui;

import android.view.View;

public class ResetClickListener3 implements View.OnClickListener {
    public final LotteryHistoryFragment owner;

    public ResetClickListener3(LotteryHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fromCalendar.setVisibility(View.GONE);
        owner.toCalendar.setVisibility(View.GONE);
        owner.offset = 0;
        LotteryHistoryFragment.fetchHistory(owner);
    }
}
