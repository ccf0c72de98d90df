/*
 * Moves LotteryHistoryFragment to its next page of ten records by raising its offset, then fetches
 * the history again.
 */
package app.ui;

import android.view.View;

public class LoadMoreClickListener2 implements View.OnClickListener {
    public final LotteryHistoryFragment owner;

    public LoadMoreClickListener2(LotteryHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.offset += 10;
        LotteryHistoryFragment.fetchHistory(owner);
    }

}
