/*
 * On the exchange history fragment, hides the to-date calendar and the loading text and shows the
 * from-date calendar, so only one calendar is open after a click.
 */
package app.ui;

import android.view.View;

public class ShowToDateClickListener3 implements View.OnClickListener {
    public final ExchangeHistoryFragment fragment;

    public void onClick(View view) {
        this.fragment.toDateCalendar.setVisibility(View.GONE);
        this.fragment.loadingText.setVisibility(View.GONE);
        this.fragment.fromDateCalendar.setVisibility(View.VISIBLE);
    }

    public ShowToDateClickListener3(ExchangeHistoryFragment exchangeHistoryFragment) {
        super();
        this.fragment = exchangeHistoryFragment;
    }
}
