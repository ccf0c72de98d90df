/*
 * Reloads the lose history from its first page: it hides both date pickers, resets offset and
 * requests rows with status "lose" for the stored user id.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class LoseFilterClickListener implements View.OnClickListener {
    public final LoseHistoryFragment fragment;

    public LoseFilterClickListener(LoseHistoryFragment loseHistoryFragment) {
        this.fragment = loseHistoryFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fromDatePicker.setVisibility(View.GONE);
        fragment.toDatePicker.setVisibility(View.GONE);
        String id = AppUtils.getPreferences(fragment.j()).getString("sp_emp_id", null);
        // Resetting to 0 makes the reload start at the first page, whatever page was shown before.
        fragment.offset = 0;
        // The id is null if sp_emp_id was never stored, and loadTransactions receives it as is.
        LoseHistoryFragment.loadTransactions(fragment, id, "lose");
    }
}
