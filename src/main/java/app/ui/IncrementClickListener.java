/*
 * Loads the next page of winning transactions: each click moves the fragment's offset forward by
 * 10 and reruns the search for the stored employee id with type "W".
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class IncrementClickListener implements View.OnClickListener{

    public final CrazyMatkaTransactionFragment fragment;

    public IncrementClickListener(CrazyMatkaTransactionFragment crazyMatkaTransactionFragment) {
        fragment = crazyMatkaTransactionFragment;
    }

    @Override
    public void onClick(View _view) {
        SharedPreferences _sharedPrefManager = AppUtils.getPreferences(fragment.j());
        String str = _sharedPrefManager.getString("sp_emp_id", null);
        // The offset is raised before the search so the call uses the new window: clicks go 0 → 10
        // → 20 and never reset here.
        fragment.offset = fragment.offset + 10;
        CrazyMatkaTransactionFragment.searchTransactions(fragment, str, "W");
    }
}
