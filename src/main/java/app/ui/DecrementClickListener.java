/*
 * Click handler for a TransactionHistoryFragment. It reads the stored employee id, lowers the
 * fragment's shared offset and reruns searchTransactions with the mode "L".
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class DecrementClickListener implements View.OnClickListener {
    public final TransactionHistoryFragment fragment;

    public DecrementClickListener(TransactionHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    // sp_emp_id is read with a null default, so a missing id is handed to the search as null.
    String string = AppUtils.getPreferences(this.fragment.j()).getString("sp_emp_id", null);
    TransactionHistoryFragment fragment = this.fragment;
    // Goes back one page of ten entries
    fragment.offset -= 10;
    TransactionHistoryFragment.searchTransactions(fragment, string, "L");
    }
}
