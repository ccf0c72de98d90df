/*
 * Advances LoseHistoryFragment2 by one page of 10 and searches again with type lose, passing the
 * value stored under sp_emp_id in the app preferences as the id.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class IncrementBetClick implements View.OnClickListener {
    public final LoseHistoryFragment2 bettingScreen;

    @Override
    public void onClick(View view) {
        String str = AppUtils.getPreferences(bettingScreen.j()).getString("sp_emp_id", null);
        bettingScreen.pageOffset += 10;
        LoseHistoryFragment2.searchHistory(bettingScreen, str, "lose");
    }

    public IncrementBetClick(LoseHistoryFragment2 bettingScreen) {
        this.bettingScreen = bettingScreen;
    }
}
