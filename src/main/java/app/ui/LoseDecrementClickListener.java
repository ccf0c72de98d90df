/*
 * Moves LoseHistoryFragment back one page by taking 10 from its offset. It then reloads its
 * transactions with the stored sp_emp_id, which is null if missing, and the "lose" filter.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class LoseDecrementClickListener implements View.OnClickListener {
    public final LoseHistoryFragment screen;

    public LoseDecrementClickListener(LoseHistoryFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = AppUtils.getPreferences(screen.j());
        final String empId = prefs.getString("sp_emp_id", null);
        screen.offset -= 10;
        LoseHistoryFragment.loadTransactions(screen, empId, "lose");
    }
}
