/*
 * Steps LiveOrdersFragment back one page: it lowers the fragment's offset by 10 and reloads with
 * the stored employee id and the status lose.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class PreviousPageClickListener implements View.OnClickListener {
    public final LiveOrdersFragment fragment;

    public PreviousPageClickListener(LiveOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences session = AppUtils.getPreferences(fragment.j());
        String id = session.getString("sp_emp_id", null);
        // Lowered before the fetch, so the request carries the new value; an offset of 20 becomes
        // 10.
        fragment.offset -= 10;
        LiveOrdersFragment.fetchTransactions(fragment, id, "lose");
    }
}
