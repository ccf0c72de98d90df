/*
 * Click handler on PendingTransactionFragment2 that shows the from-date calendar and hides the
 * to-date calendar and the info text.
 */
package app.ui;

import android.view.View;

public class ToggleFragmentShowListener implements View.OnClickListener {
    public final PendingTransactionFragment2 owner;

    public ToggleFragmentShowListener(PendingTransactionFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.toDateCalendar.setVisibility(View.GONE);
        owner.infoText.setVisibility(View.GONE);
        owner.fromDateCalendar.setVisibility(View.VISIBLE);
    }
}
