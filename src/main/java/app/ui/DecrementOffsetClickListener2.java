/*
 * Steps the lottery history back one page of ten rows by lowering the fragment's offset by 10 and
 * refetching; the offset must change first because fetchHistory reads it from the fragment.
 */
package app.ui;

import android.view.View;

public class DecrementOffsetClickListener2 implements View.OnClickListener {
    public final LotteryHistoryFragment fragment;

    public void onClick(View view) {
        LotteryHistoryFragment lotteryHistoryFragment = this.fragment;
        lotteryHistoryFragment.offset -= 10;
        LotteryHistoryFragment.fetchHistory(this.fragment);
    }

    public DecrementOffsetClickListener2(LotteryHistoryFragment lotteryHistoryFragment) {
        super();
        this.fragment = lotteryHistoryFragment;
    }
}
