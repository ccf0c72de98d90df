/*
 * Moves the live orders list forward by ten. It reads the stored user id, raises the fragment's
 * offset by ten and fetches "lose" transactions for that user.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class PlusTenClickListener implements View.OnClickListener {
    public final LiveOrdersFragment owner;

    public PlusTenClickListener(LiveOrdersFragment loseFragment) {
        owner = loseFragment;

    }

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = AppUtils.getPreferences(owner.j());
        // Null when no id is stored, and passed on as null.
        String userId = prefs.getString("sp_emp_id", null);
        owner.offset += 10;
        LiveOrdersFragment.fetchTransactions(owner, userId, "lose");
    }
}
