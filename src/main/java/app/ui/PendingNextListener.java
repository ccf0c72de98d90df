/*
 * Next-page click for PendingTransactionsFragment: advances offset by 10 and fetches the "pending"
 * transactions again for the stored employee id.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class PendingNextListener implements View.OnClickListener {
    public final PendingTransactionsFragment fragment;

    public PendingNextListener(PendingTransactionsFragment pendingTransactionsFragment) {
        this.fragment = pendingTransactionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SharedPreferences appPreferences = AppUtils.getPreferences(this.fragment.getActivity());
        String string = appPreferences.getString("sp_emp_id", null);
        PendingTransactionsFragment pendingTransactionsFragment = this.fragment;
        // Offset moves in steps of 10, so 20 becomes 30; it is raised before fetchTransactions,
        // which receives the fragment itself.
        pendingTransactionsFragment.offset += 10;
        PendingTransactionsFragment.fetchTransactions(pendingTransactionsFragment, string, "pending");
    }
}
