package app.ui;

import android.view.View;

/**
 * Hides the from calendar and the empty text and shows only the to calendar.
 */
public class VisibilityToggleListener implements View.OnClickListener {
    public final LoseTransactionsFragment viewHost;

    public VisibilityToggleListener(LoseTransactionsFragment host) {
        viewHost = host;
    }

    @Override
    public void onClick(View _view) {
        viewHost.fromDatePicker.setVisibility(View.GONE);
        viewHost.emptyInfo.setVisibility(View.GONE);
        viewHost.toDatePicker.setVisibility(View.VISIBLE);
    }
}
