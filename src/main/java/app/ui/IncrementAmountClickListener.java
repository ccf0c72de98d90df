/*
 * Adds 10 to LotteryHistoryFragment2's pageOffset before calling the static loadHistory with the
 * same host, the forward step of paging.
 */
package app.ui;

import android.view.View;

public class IncrementAmountClickListener implements View.OnClickListener {
    public final LotteryHistoryFragment2 host;

    @Override
    public void onClick(View view) {
        this.host.pageOffset += 10;
        LotteryHistoryFragment2.loadHistory(host);
    }

    public IncrementAmountClickListener(LotteryHistoryFragment2 lotteryHistoryFragment2) {
        host = lotteryHistoryFragment2;
    }
}
