/*
 * Click handler for WinHistoryFragment that hides the to-date calendar and the empty-info text,
 * then shows the from-date calendar, so only one calendar is open.
 */
package app.ui;

import android.view.View;

public class FromCalendarViewListener implements View.OnClickListener {
    public final WinHistoryFragment owner;

    public FromCalendarViewListener(WinHistoryFragment winHistoryFragment) {
        this.owner = winHistoryFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.toCalendar.setVisibility(View.GONE);
        this.owner.emptyInfoText.setVisibility(View.GONE);
        this.owner.fromCalendar.setVisibility(View.VISIBLE);
    }
}
