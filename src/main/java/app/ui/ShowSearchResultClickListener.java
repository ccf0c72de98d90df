/*
 * Mirrors the listener that opens the from-calendar: it hides the fund request fragment's
 * from-calendar and empty-info text and shows its to-calendar instead.
 */
package app.ui;

import android.view.View;

public class ShowSearchResultClickListener implements View.OnClickListener {
    public final FundRequestFragment fragment;

    public void onClick(View view) {
        this.fragment.fromCalendar.setVisibility(View.GONE);
        this.fragment.emptyInfoText.setVisibility(View.GONE);
        this.fragment.toCalendar.setVisibility(View.VISIBLE);
    }

    public ShowSearchResultClickListener(FundRequestFragment fundRequestFragment) {
        super();
        this.fragment = fundRequestFragment;
    }
}
