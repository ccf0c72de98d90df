package app.ui;

import android.view.View;

/**
 * Hides the list and empty views and shows only the calendar picker.
 */
public class VisibilityToggleListener implements View.OnClickListener {
    public final HistoryFilterFragment viewHost;

    public VisibilityToggleListener(HistoryFilterFragment host) {
        viewHost = host;
    }

    @Override
    public void onClick(View _view) {
        viewHost.contentLayout.setVisibility(View.GONE);
        viewHost.emptyLayout.setVisibility(View.GONE);
        viewHost.calendarLayout.setVisibility(View.VISIBLE);
    }
}
