/*
 * Loads the next page of lost bets: each click moves the owner's offset forward by ten and reloads
 * using the user id saved under sp_emp_id.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class BetLoseClickListener implements View.OnClickListener {
    public final LoseHistoryFragment owner;

    public BetLoseClickListener(LoseHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String userId = AppUtils.getPreferences(owner.j())
                .getString("sp_emp_id", null);
        owner.offset += 10;
        LoseHistoryFragment.loadTransactions(owner, userId, "lose");
    }
}
