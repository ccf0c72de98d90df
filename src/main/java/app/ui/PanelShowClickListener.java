/*
 * For ExchangeHistoryFragment2, hides calToDate and tvEmptyView and then shows calFromDate, so the
 * two calendars are not visible together after a click.
 */
package app.ui;

import android.view.View;

public class PanelShowClickListener implements View.OnClickListener {
    public final ExchangeHistoryFragment2 host;

    @Override
    public void onClick(View view) {
        host.calToDate.setVisibility(View.GONE);
        host.tvEmptyView.setVisibility(View.GONE);
        host.calFromDate.setVisibility(View.VISIBLE);
    }

    public PanelShowClickListener(ExchangeHistoryFragment2 exchangeHistoryFragment2) {
        host = exchangeHistoryFragment2;
    }
}
