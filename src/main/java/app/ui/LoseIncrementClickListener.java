/*
 * Moves InstantWarliHistoryFragment forward one page by adding 10 to its offset. It then fetches
 * its history again with the stored sp_emp_id, which is null if absent, and the filter "L".
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class LoseIncrementClickListener implements View.OnClickListener {
    public final InstantWarliHistoryFragment screen;

    public LoseIncrementClickListener(InstantWarliHistoryFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = AppUtils.getPreferences(screen.j());
        String empId = prefs.getString("sp_emp_id", null);
        screen.offset += 10;
        InstantWarliHistoryFragment.fetchHistory(screen, empId, "L");
    }
}
