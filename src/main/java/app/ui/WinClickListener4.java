/*
 * Click handler that moves WinTransactionFragment2's list back one page. It subtracts 10 from
 * offset and reloads with type "win" for the stored sp_emp_id; for example, an offset of 20
 * becomes 10 before the reload.
 */
package app.ui;

import android.view.View;

import app.prefs.AppPreferences;
import app.util.AppUtils;

public class WinClickListener4 implements View.OnClickListener {
    public final WinTransactionFragment2 owner;

    public WinClickListener4(WinTransactionFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AppPreferences prefs = (AppPreferences) AppUtils.getPreferences(owner.getActivity());
        String empId = prefs.getString("sp_emp_id", null);
        WinTransactionFragment2 fragment = owner;
        fragment.offset -= 10;
        WinTransactionFragment2.loadTransactions(fragment, empId, "win");
    }
}
