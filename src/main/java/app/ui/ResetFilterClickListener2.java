package app.ui;

import android.view.View;

import app.util.AppUtils;

/**
 * Closes both calendars and reloads cancelled casino rows from the first page using the dates shown.
 */
public class ResetFilterClickListener2 implements View.OnClickListener {
    public final LoseTransactionsFragment fragment;

    public void onClick(View view) {
        this.fragment.fromDatePicker.setVisibility(View.GONE);
        this.fragment.toDatePicker.setVisibility(View.GONE);
        String empId = AppUtils.getPreferences(this.fragment.j()).getString("sp_emp_id", null);
        // Resetting to zero makes the new filter start at the first page.
        this.fragment.offset = 0;
        LoseTransactionsFragment.fetchTransactions(this.fragment, empId);
    }

    public ResetFilterClickListener2(LoseTransactionsFragment uWalletFragment) {
        super();
        this.fragment = uWalletFragment;
    }
}
