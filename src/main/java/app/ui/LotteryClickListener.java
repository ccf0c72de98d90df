/*
 * Lottery filter click: hides both date calendars, resets the page offset to 0 so results start
 * from the first page, then searches the owner's transactions for the stored employee id with
 * status "L".
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class LotteryClickListener implements View.OnClickListener{
    public final TransactionHistoryFragment owner;

    public LotteryClickListener(TransactionHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fromCalendar.setVisibility(View.GONE);
        owner.toCalendar.setVisibility(View.GONE);
        SharedPreferences pref = AppUtils.getPreferences(owner.j());
        String userId = pref.getString("sp_emp_id", null);
        owner.offset = 0;
        TransactionHistoryFragment.searchTransactions(owner, userId, "L");
    }
}
