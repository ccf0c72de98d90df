/*
 * Opens the to-date calendar on the win history screen. It hides the from-date calendar and the
 * empty-state text first, so the two calendars never show together.
 */
package app.ui;

import android.view.View;

public class ShowToDateClickListener2 implements View.OnClickListener {
    public final WinHistoryFragment fragment;

    public ShowToDateClickListener2(WinHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
       fragment.fromCalendar.setVisibility(View.GONE);
       fragment.emptyInfoText.setVisibility(View.GONE);
       fragment.toCalendar.setVisibility(View.VISIBLE);
    }
}
