/*
 * Switches ExchangeHistoryFragment3 to its to-date calendar by hiding the from-date calendar and
 * the empty view; ShowFirstPanelClick does the reverse.
 */
package app.ui;

import android.view.View;

public class RevealPanelClick implements View.OnClickListener {
    public final ExchangeHistoryFragment3 resultPanel;

    @Override
    public void onClick(View view) {
        resultPanel.fromDateCalendar.setVisibility(View.GONE);
        resultPanel.emptyView.setVisibility(View.GONE);
        resultPanel.toDateCalendar.setVisibility(View.VISIBLE);
    }

    public RevealPanelClick(ExchangeHistoryFragment3 resultPanel) {
        this.resultPanel = resultPanel;
    }
}
