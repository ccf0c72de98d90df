/*
 * Shows the funds history fragment's to-date calendar after hiding its from-date calendar and
 * empty text, so only the to-date picker is visible.
 */
package app.ui;

import android.view.View;

public class ShowResultPanelClickListener implements View.OnClickListener {
    public final HistoryFundsFragment owner;

    public ShowResultPanelClickListener(HistoryFundsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fromCalendar.setVisibility(View.GONE);
        owner.emptyText.setVisibility(View.GONE);
        owner.toCalendar.setVisibility(View.VISIBLE);
    }
}
