/*
 * Steps WinHistoryFragment back one page of 10 and searches again with type Win, passing the
 * sp_emp_id preference value as the id.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class WinBetClick implements View.OnClickListener {
    public final WinHistoryFragment bettingScreen;

    @Override
    public void onClick(View view) {
        String str = AppUtils.getPreferences(bettingScreen.j()).getString("sp_emp_id", null);
        bettingScreen.pageOffset -= 10;
        WinHistoryFragment.searchHistory(bettingScreen, str, "Win");
    }

    public WinBetClick(WinHistoryFragment bettingScreen) {
        this.bettingScreen = bettingScreen;
    }
}
