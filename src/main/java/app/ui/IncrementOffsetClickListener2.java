/*
 * Each click advances the owner's history offset by ten and asks the fragment to load its history
 * again with the new offset.
 */
package app.ui;

import android.view.View;

public class IncrementOffsetClickListener2 implements View.OnClickListener {
    public final ExchangeHistoryFragment3 owner;

    public IncrementOffsetClickListener2(ExchangeHistoryFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.offset += 10;
        ExchangeHistoryFragment3.loadHistory(owner);
    }
}
