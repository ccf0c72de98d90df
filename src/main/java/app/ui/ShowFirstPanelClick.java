/*
 * Switches ExchangeHistoryFragment3 to its from-date calendar by hiding the to-date calendar and
 * the empty view; RevealPanelClick does the reverse.
 */
package app.ui;

import android.view.View;

public class ShowFirstPanelClick implements View.OnClickListener {
    public final ExchangeHistoryFragment3 panel;

    @Override
    public void onClick(View view) {
        panel.toDateCalendar.setVisibility(View.GONE);
        panel.emptyView.setVisibility(View.GONE);
        panel.fromDateCalendar.setVisibility(View.VISIBLE);
    }

    public ShowFirstPanelClick(ExchangeHistoryFragment3 panel) {
        this.panel = panel;
    }
}
