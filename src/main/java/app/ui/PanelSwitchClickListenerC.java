/*
 * Click handler on LotteryHistoryFragment2 that hides the to-date calendar and the empty label,
 * then shows the from-date calendar. This is the reverse swap of the to-date panel.
 */
package app.ui;

import android.view.View;

public class PanelSwitchClickListenerC implements View.OnClickListener {
    public final LotteryHistoryFragment2 owner;
    public PanelSwitchClickListenerC(LotteryHistoryFragment2 owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        LotteryHistoryFragment2 fragment = owner;
        fragment.toCalendar.setVisibility(View.GONE);
        fragment.emptyLabel.setVisibility(View.GONE);
        fragment.fromCalendar.setVisibility(View.VISIBLE);
    }
}
