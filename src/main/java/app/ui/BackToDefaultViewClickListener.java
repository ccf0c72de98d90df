/*
 * Click handler that hides the to-date calendar and the empty-state text of a LiveOrdersFragment
 * and shows its from-date calendar in their place.
 */
package app.ui;

import android.view.View;

public class BackToDefaultViewClickListener implements View.OnClickListener {

    public final LiveOrdersFragment liveOrdersPanel;

    public BackToDefaultViewClickListener(LiveOrdersFragment liveOrdersPanel) {
        this.liveOrdersPanel = liveOrdersPanel;
    }

    @Override
    public void onClick(View view) {
        liveOrdersPanel.toCalendar.setVisibility(View.GONE);
        liveOrdersPanel.emptyText.setVisibility(View.GONE);
        liveOrdersPanel.fromCalendar.setVisibility(View.VISIBLE);
    }
}
