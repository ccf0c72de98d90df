/*
 * Mirrors the listener that opens the to-calendar: it hides the pending fragment's to-calendar and
 * empty-info text and shows its from-calendar instead.
 */
package app.ui;

import android.view.View;

public class ShowToDatePickerClickListener implements View.OnClickListener  {
    public final PendingFragment fragment;

    public void onClick(View view) {
        this.fragment.toCalendar.setVisibility(View.GONE);
        this.fragment.emptyInfoText.setVisibility(View.GONE);
        this.fragment.fromCalendar.setVisibility(View.VISIBLE);
    }

    public ShowToDatePickerClickListener(PendingFragment pendingFragment) {
        super();
        this.fragment = pendingFragment;
    }
}
