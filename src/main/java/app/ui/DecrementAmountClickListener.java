/*
 * Moves LotteryHistoryFragment2's pageOffset back by 10, then calls its static loadHistory. The
 * offset is changed before that reload call.
 */
package app.ui;

import android.view.View;

public class DecrementAmountClickListener implements View.OnClickListener {
    public final LotteryHistoryFragment2 host;

    @Override
    public void onClick(View view) {
        this.host.pageOffset -= 10;
        LotteryHistoryFragment2.loadHistory(host);
    }

    public DecrementAmountClickListener(LotteryHistoryFragment2 lotteryHistoryFragment2) {
        host = lotteryHistoryFragment2;
    }
}
