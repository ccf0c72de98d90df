/*
 * Hides the to-date calendar and the empty view and shows the from-date calendar, so only the from
 * calendar is open after the click.
 */
package app.ui;

import android.view.View;

public class ShowListClickListener implements View.OnClickListener {

    public final WarliTransactionFragment fragment;

    public ShowListClickListener(WarliTransactionFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.toCalendar.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.GONE);
        fragment.fromCalendar.setVisibility(View.VISIBLE);
    }
}
