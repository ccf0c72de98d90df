/*
 * Moves ExchangeHistoryFragment3 back one page by taking 10 from its offset, then reloads the
 * history with the new offset.
 */
package app.ui;

import android.view.View;

public class DecrementOffsetClickListener implements View.OnClickListener {
    public final ExchangeHistoryFragment3 screen;

    public DecrementOffsetClickListener (ExchangeHistoryFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.offset -= 10;
        ExchangeHistoryFragment3.loadHistory(screen);
    }
}
