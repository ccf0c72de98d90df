/*
 * Click handler that steps PendingTransactionFragment2's list back one page. It subtracts 10 from
 * offset and then reloads its transactions for the sp_emp_id stored in preferences; an offset of
 * 10, for instance, returns to 0.
 */
package app.ui;

import android.view.View;

import app.prefs.AppPreferences;
import app.util.AppUtils;

public class WithdrawClickListener3 implements View.OnClickListener {
    public final PendingTransactionFragment2 owner;

    public WithdrawClickListener3(PendingTransactionFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AppPreferences prefs = (AppPreferences) AppUtils.getPreferences(owner.getActivity());
        String empId = prefs.getString("sp_emp_id", null);
        PendingTransactionFragment2 fragment = owner;
        fragment.offset -= 10;
        PendingTransactionFragment2.loadTransactions(fragment, empId);
    }
}
