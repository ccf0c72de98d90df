/*
 * On the fund request fragment, hides the to-calendar and the empty-info text and shows the
 * from-calendar, so only one calendar is open after a click.
 */
package app.ui;

import android.view.View;

public class ShowSearchClickListener implements View.OnClickListener {
    public final FundRequestFragment fragment;

    public void onClick(View view) {
        this.fragment.toCalendar.setVisibility(View.GONE);
        this.fragment.emptyInfoText.setVisibility(View.GONE);
        this.fragment.fromCalendar.setVisibility(View.VISIBLE);
    }

    public ShowSearchClickListener(FundRequestFragment fundRequestFragment) {
        super();
        this.fragment = fundRequestFragment;
    }
}
