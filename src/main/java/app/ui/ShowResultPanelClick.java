/*
 * Switches InstantWarliHistoryFragment to its to-date calendar, after hiding its from-date
 * calendar and its empty view.
 */
package app.ui;

import android.view.View;

public class ShowResultPanelClick implements View.OnClickListener {
    public final InstantWarliHistoryFragment panel;

    @Override
    public void onClick(View view) {
        panel.fromCalendar.setVisibility(View.GONE);
        panel.emptyView.setVisibility(View.GONE);
        panel.toCalendar.setVisibility(View.VISIBLE);
    }

    public ShowResultPanelClick(InstantWarliHistoryFragment panel) {
        this.panel = panel;
    }
}
