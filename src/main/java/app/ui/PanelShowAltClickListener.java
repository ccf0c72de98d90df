/*
 * Hides KingWinFragment's toCalendar and liveOrdersInfo first, then shows fromCalendar, so after a
 * click only the from calendar is visible.
 */
package app.ui;

import android.view.View;

public class PanelShowAltClickListener implements View.OnClickListener {
    public final KingWinFragment host;

    @Override
    public void onClick(View view) {
        host.toCalendar.setVisibility(View.GONE);
        host.liveOrdersInfo.setVisibility(View.GONE);
        host.fromCalendar.setVisibility(View.VISIBLE);
    }

    public PanelShowAltClickListener(KingWinFragment kingWinFragment) {
        host = kingWinFragment;
    }
}
