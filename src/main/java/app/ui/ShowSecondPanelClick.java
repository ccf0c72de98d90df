/*
 * For CrazyMatkaHistoryFragment, sets the from-date calendar's visibility to 8, hides the empty
 * view and shows the to-date calendar.
 */
package app.ui;

import android.view.View;

public class ShowSecondPanelClick implements View.OnClickListener {
    public final CrazyMatkaHistoryFragment panel;

    @Override
    public void onClick(View view) {
        panel.fromCalendar.setVisibility(8);
        panel.emptyView.setVisibility(View.GONE);
        panel.toCalendar.setVisibility(View.VISIBLE);
    }

    public ShowSecondPanelClick(CrazyMatkaHistoryFragment panel) {
        this.panel = panel;
    }
}
