/*
 * Moves the win-transaction offset forward by ten and reloads with type "win" for the employee id
 * stored under "sp_emp_id". That id is null when none is stored.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class NextWinPageListener implements View.OnClickListener {

    public final WinTransactionFragment2 fragment;

    public NextWinPageListener(WinTransactionFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        String empId = AppUtils.getPreferences(fragment.j()).getString("sp_emp_id", null);
        fragment.offset = fragment.offset + 10;
        WinTransactionFragment2.loadTransactions(fragment, empId, "win");
    }
}
