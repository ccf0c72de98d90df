/*
 * Moves CrazyMatkaHistoryFragment forward one page by adding 10 to its offset. It then fetches the
 * history again with the stored sp_emp_id, which is null if missing, and the filter "P". The
 * offset is changed before fetchHistory is called.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class IncrementOffsetClickListener implements View.OnClickListener {
    public final CrazyMatkaHistoryFragment screen;

    public IncrementOffsetClickListener(CrazyMatkaHistoryFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = AppUtils.getPreferences(screen.j());
        String empId = prefs.getString("sp_emp_id", null);
        screen.offset += 10;
        CrazyMatkaHistoryFragment.fetchHistory(screen, empId, "P");
    }
}
