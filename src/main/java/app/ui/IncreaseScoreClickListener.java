package app.ui;

import android.view.View;

/**
 * Next page of the lottery win list: moves the offset on by the page size of ten and reloads.
 */
public class IncreaseScoreClickListener implements View.OnClickListener {
    public final LotteryHistoryFragment3 owner;

    public IncreaseScoreClickListener(LotteryHistoryFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The offset moves before the load, so the request asks for the next ten, from 0 to 10;
        // there is no upper bound.
        owner.offset += 10;
        LotteryHistoryFragment3.loadHistory(owner);
    }
}
