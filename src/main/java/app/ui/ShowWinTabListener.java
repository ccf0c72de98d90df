/*
 * Click handler for WarliTransactionFragment that hides the from-date calendar and the empty view
 * and shows the to-date calendar.
 */
package app.ui;

import android.view.View;

public class ShowWinTabListener implements View.OnClickListener {
    public final WarliTransactionFragment owner;

    public ShowWinTabListener(WarliTransactionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fromCalendar.setVisibility(View.GONE);
        owner.emptyView.setVisibility(View.GONE);
        owner.toCalendar.setVisibility(View.VISIBLE);
    }
}
