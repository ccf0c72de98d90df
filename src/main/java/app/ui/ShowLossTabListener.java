/*
 * Click handler on the win transaction screen that opens the from-date calendar and hides the
 * to-date calendar and the info text, so only one picker shows.
 */
package app.ui;

import android.view.View;

public class ShowLossTabListener implements View.OnClickListener {
    public final WinTransactionFragment2 owner;

    public ShowLossTabListener(WinTransactionFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.toDateCalendar.setVisibility(View.GONE);
        owner.infoText.setVisibility(View.GONE);
        owner.fromDateCalendar.setVisibility(View.VISIBLE);
    }
}
