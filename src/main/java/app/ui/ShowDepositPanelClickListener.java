/*
 * Opens the from-date calendar on the owner history fragment, first hiding the to-date calendar
 * and the empty view so only the from-date picker is visible.
 */
package app.ui;

import android.view.View;

public class ShowDepositPanelClickListener implements View.OnClickListener {
    public final InstantWarliHistoryFragment owner;

    public ShowDepositPanelClickListener(InstantWarliHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toCalendar.setVisibility(View.GONE);
        owner.emptyView.setVisibility(View.GONE);
        owner.fromCalendar.setVisibility(View.VISIBLE);
    }
}
