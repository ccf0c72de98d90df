/*
 * Advances the lose-transactions list one page. Each click adds 10 to the fragment's offset, for
 * example from 10 to 20, then fetches transactions for the stored employee id.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class LoadMoreClickListener implements View.OnClickListener {
    public final LoseTransactionsFragment fragment;

    public LoadMoreClickListener(LoseTransactionsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        SharedPreferences prefs=AppUtils.getPreferences(fragment.j());
        String user_id=prefs.getString("sp_emp_id",null);
        // The offset is raised before the fetch, because fetchTransactions reads it when it builds
        // the request.
        fragment.offset +=10;
        LoseTransactionsFragment.fetchTransactions(fragment,user_id);
    }
}
