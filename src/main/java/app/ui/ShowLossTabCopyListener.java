/*
 * Click handler on the transaction history screen that hides the to-date calendar and the empty
 * text and shows the from-date calendar.
 */
package app.ui;

import android.view.View;

public class ShowLossTabCopyListener implements View.OnClickListener {
    public final TransactionHistoryFragment owner;

    public ShowLossTabCopyListener(TransactionHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.toCalendar.setVisibility(View.GONE);
        owner.emptyText.setVisibility(View.GONE);
        owner.fromCalendar.setVisibility(View.VISIBLE);
    }
}
