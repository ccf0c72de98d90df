/*
 * Click handler for LoseHistoryFragment2 that hides the from-date calendar and the empty info
 * text, then shows the to-date calendar, so only that one stays open.
 */
package app.ui;

import android.view.View;

public class ShowToCalendarListener implements View.OnClickListener {
    public final LoseHistoryFragment2 owner;

    public ShowToCalendarListener(LoseHistoryFragment2 loseHistoryFragment2) {
        this.owner = loseHistoryFragment2;
    }

    @Override
    public void onClick(View view) {
        this.owner.fromCalendar.setVisibility(View.GONE);
        this.owner.emptyInfoText.setVisibility(View.GONE);
        this.owner.toCalendar.setVisibility(View.VISIBLE);
    }
}
