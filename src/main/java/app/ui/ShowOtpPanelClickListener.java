/*
 * Shows the owner fragment's from-date calendar after hiding its to-date calendar and empty view,
 * so only the from-date picker is visible.
 */
package app.ui;

import android.view.View;

public class ShowOtpPanelClickListener implements View.OnClickListener {
    public final CrazyMatkaHistoryFragment owner;

    public ShowOtpPanelClickListener(CrazyMatkaHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toCalendar.setVisibility(View.GONE);
        owner.emptyView.setVisibility(View.GONE);
        owner.fromCalendar.setVisibility(View.VISIBLE);
    }
}
