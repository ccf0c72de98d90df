/*
 * Moves the funds history back by ten. On a click it reads the stored user id, lowers the
 * fragment's page offset by ten and reloads the history for that user.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class MinusTenClickListener implements View.OnClickListener {
    public final HistoryFundsFragment owner;

    public MinusTenClickListener(HistoryFundsFragment fundsFragment) {
        owner = fundsFragment;

    }
    @Override
    public void onClick(View view) {
        SharedPreferences sharedPref = AppUtils.getPreferences(owner.j());
        // Null when no id is stored, and passed on as null.
        String userId = sharedPref.getString("sp_emp_id", null);
        owner.pageOffset -= 10;
        HistoryFundsFragment.loadHistory(owner, userId);
    }
}
