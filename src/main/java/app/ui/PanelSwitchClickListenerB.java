/*
 * Click handler on KingWinFragment that hides the from-date calendar and the live-orders info,
 * then shows the to-date calendar in their place.
 */
package app.ui;

import android.view.View;

public class PanelSwitchClickListenerB implements View.OnClickListener {
    public final KingWinFragment owner;
    public PanelSwitchClickListenerB(KingWinFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        KingWinFragment fragment = owner;
        fragment.fromCalendar.setVisibility(View.GONE);
        fragment.liveOrdersInfo.setVisibility(View.GONE);
        fragment.toCalendar.setVisibility(View.VISIBLE);
    }
}
