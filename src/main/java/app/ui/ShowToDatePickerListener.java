/*
 * Opens the to-date calendar on LiveOrdersFragment after hiding the from-date calendar and the
 * empty-state text, so only one calendar shows at a time.
 */
package app.ui;

import android.view.View;

public class ShowToDatePickerListener implements View.OnClickListener {
    public final LiveOrdersFragment fragment;

    public ShowToDatePickerListener(LiveOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fromCalendar.setVisibility(View.GONE);
        fragment.emptyText.setVisibility(View.GONE);
        fragment.toCalendar.setVisibility(View.VISIBLE);
    }
}
