/*
 * Opens the from-date calendar on HistoryFundsFragment. The to-date calendar and the empty-state
 * text are hidden first, so only one calendar is visible and no empty message shows.
 */
package app.ui;

import android.view.View;

public class ShowFromDatePickerListener implements View.OnClickListener {
    public final HistoryFundsFragment fragment;

    public ShowFromDatePickerListener(HistoryFundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toCalendar.setVisibility(View.GONE);
        fragment.emptyText.setVisibility(View.GONE);
        fragment.fromCalendar.setVisibility(View.VISIBLE);
    }
}
