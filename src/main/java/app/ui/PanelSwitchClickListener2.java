/*
 * Click handler on ExchangeHistoryFragment2 that hides the from-date calendar and the empty-state
 * text, then shows the to-date calendar. This swaps which calendar is open.
 */
package app.ui;

import android.view.View;

public class PanelSwitchClickListener2 implements View.OnClickListener {
    public final ExchangeHistoryFragment2 owner;
    public PanelSwitchClickListener2(ExchangeHistoryFragment2 owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        ExchangeHistoryFragment2 fragment = owner;
        fragment.calFromDate.setVisibility(View.GONE);
        fragment.tvEmptyView.setVisibility(View.GONE);
        fragment.calToDate.setVisibility(View.VISIBLE);
    }
}
