/*
 * Switches LoseHistoryFragment to its from-date picker by hiding the to-date picker and the
 * empty-info text; HidePanelsClick does the reverse.
 */
package app.ui;

import android.view.View;

public class ShowMainPanelClick implements View.OnClickListener {
    public final LoseHistoryFragment panel;

    @Override
    public void onClick(View view) {
        panel.toDatePicker.setVisibility(View.GONE);
        panel.emptyInfoText.setVisibility(View.GONE);
        panel.fromDatePicker.setVisibility(View.VISIBLE);
    }

    public ShowMainPanelClick(LoseHistoryFragment panel) {
        this.panel = panel;
    }
}
