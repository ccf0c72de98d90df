/*
 * Steps LotteryHistoryFragment3 back one page of 10 by lowering its offset, then reloads the list
 * through LotteryHistoryFragment3.loadHistory.
 */
package app.ui;

import android.view.View;

public class DecrementBetClick implements View.OnClickListener {
    public final LotteryHistoryFragment3 bettingScreen;

    @Override
    public void onClick(View view) {
        bettingScreen.offset -= 10;
        LotteryHistoryFragment3.loadHistory(bettingScreen);
    }

    public DecrementBetClick(LotteryHistoryFragment3 bettingScreen) {
        this.bettingScreen = bettingScreen;
    }
}
