/*
 * Click handler that shows CrazyMatkaTransactionFragment's from-date picker and hides its to-date
 * picker and empty text.
 */
package app.ui;

import android.view.View;

public class ShowCalendarListener implements View.OnClickListener {
    public final CrazyMatkaTransactionFragment fragment;

    public ShowCalendarListener(CrazyMatkaTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.toDatePicker.setVisibility(View.GONE);
        this.fragment.emptyText.setVisibility(View.GONE);
        // The other picker is hidden first, so only this calendar is open after the click.
        this.fragment.fromDatePicker.setVisibility(View.VISIBLE);
    }
}
