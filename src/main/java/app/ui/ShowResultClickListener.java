package app.ui;

import android.view.View;

/**
 * From-date label of the king bazar lose list: hides the to-date calendar and the empty notice and
 * shows the from-date calendar.
 */
public class ShowResultClickListener implements View.OnClickListener {
    public final LoseHistoryFragment2 owner;

    public ShowResultClickListener(LoseHistoryFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Only one calendar shows at a time, so the to-date one and the notice go before the
        // from-date one appears.
        owner.toCalendar.setVisibility(View.GONE);
        owner.emptyInfoText.setVisibility(View.GONE);
        owner.fromCalendar.setVisibility(View.VISIBLE);
    }
}
