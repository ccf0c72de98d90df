/*
 * Click handler that advances the transaction history by ten rows and reruns the search for the
 * saved employee id with filter "L".
 */
package app.ui;

import android.view.View;

import app.prefs.AppPreferences;
import app.util.AppUtils;

public class LossNextPageListener implements View.OnClickListener {
    public final TransactionHistoryFragment owner;

    public LossNextPageListener(TransactionHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AppPreferences sp = (AppPreferences) AppUtils.getPreferences(owner.j());
        String employeeId = sp.getString("sp_emp_id", null);
        // The offset is raised before the search so that the request asks for the next page.
        owner.offset += 10;
        TransactionHistoryFragment.searchTransactions(owner, employeeId, "L");
    }
}
