/*
 * Previous-page handler for LoseTransactionsFragment that steps offset back by one page and
 * fetches again with the stored employee id.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class PreviousPageListener implements View.OnClickListener {
    public final LoseTransactionsFragment owner;

    public PreviousPageListener(LoseTransactionsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences preferences = AppUtils.getPreferences(this.owner.j());
        String empId = preferences.getString("sp_emp_id", null);
        // Changed before the fetch because the fetch reads offset; from offset 20 the request goes
        // out with 10.
        this.owner.offset -= 10;
        LoseTransactionsFragment.fetchTransactions(this.owner, empId);
    }
}
