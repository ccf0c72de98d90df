/*
 * Click handler that swaps the pickers on the win transaction screen: the from-date calendar and
 * the info text hide, and the to-date calendar shows.
 */
package app.ui;

import android.view.View;

public class ShowWinTabCopyListener implements View.OnClickListener {
    public final WinTransactionFragment2 owner;

    public ShowWinTabCopyListener(WinTransactionFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fromDateCalendar.setVisibility(View.GONE);
        owner.infoText.setVisibility(View.GONE);
        owner.toDateCalendar.setVisibility(View.VISIBLE);
    }
}
