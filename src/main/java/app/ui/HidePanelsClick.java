/*
 * Switches LoseHistoryFragment to its to-date picker by hiding the from-date picker and the
 * empty-info text, then showing the to-date picker.
 */
package app.ui;

import android.view.View;

public class HidePanelsClick implements View.OnClickListener {
    public final LoseHistoryFragment panel;

    @Override
    public void onClick(View view) {
        panel.fromDatePicker.setVisibility(View.GONE);
        panel.emptyInfoText.setVisibility(View.GONE);
        panel.toDatePicker.setVisibility(View.VISIBLE);
    }

    public HidePanelsClick(LoseHistoryFragment panel) {
        this.panel = panel;
    }
}
