/*
 * Swaps which calendar is open on the pending fragment: it hides the from-calendar and the
 * empty-info text, then shows the to-calendar, so only one picker is visible at a time.
 */
package app.ui;

import android.view.View;

public class ShowFromDateClickListener implements View.OnClickListener {
    public final PendingFragment fragment;

    public void onClick(View view) {
        this.fragment.fromCalendar.setVisibility(View.GONE);
        this.fragment.emptyInfoText.setVisibility(View.GONE);
        this.fragment.toCalendar.setVisibility(View.VISIBLE);
    }

    public ShowFromDateClickListener(PendingFragment pendingFragment) {
        super();
        this.fragment = pendingFragment;
    }
}
