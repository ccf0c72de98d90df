/*
 * Moves WinTransactionFragment on by ten records and reloads them, reading sp_emp_id from
 * preferences on every click.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class RefreshEmpIdClickListener implements View.OnClickListener {
    public final WinTransactionFragment owner;

    public RefreshEmpIdClickListener(WinTransactionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences empIdPrefs = AppUtils.getPreferences(owner.j());
        String empId = empIdPrefs.getString("sp_emp_id", null);

        // The offset rises before the load so the request asks for the next page; a missing
        // sp_emp_id is passed on as null.
        owner.offset += 10;
        WinTransactionFragment.loadTransactions(owner, empId);
    }

}
