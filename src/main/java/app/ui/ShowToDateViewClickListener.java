/*
 * On the pending transactions fragment, hides calendarFromDateTemp and the info text and shows
 * calendarToDateTemp, so only the to-date calendar is open after a click.
 */
package app.ui;

import android.view.View;

public class ShowToDateViewClickListener implements View.OnClickListener {
    public final PendingTransactionsFragment fragment;

    public void onClick(View view) {
        this.fragment.calendarFromDateTemp.setVisibility(View.GONE);
        this.fragment.infoText.setVisibility(View.GONE);
        this.fragment.calendarToDateTemp.setVisibility(View.VISIBLE);
    }

    public ShowToDateViewClickListener(PendingTransactionsFragment pendingTransactionsFragment) {
        super();
        this.fragment = pendingTransactionsFragment;
    }
}
