/*
 * Hides the instant transaction fragment's from-date picker and empty text, then shows its to-date
 * picker, so after this click only one picker is open and the message no longer shows beneath it.
 */
package app.ui;

import android.view.View;

public class ShowFromDateViewClickListener implements View.OnClickListener {
    public final InstantWarliTransactionFragment fragment;

    public void onClick(View view) {
        this.fragment.fromDatePicker.setVisibility(View.GONE);
        this.fragment.emptyText.setVisibility(View.GONE);
        this.fragment.toDatePicker.setVisibility(View.VISIBLE);
    }

    public ShowFromDateViewClickListener(InstantWarliTransactionFragment instantWarliTransactionFragment) {
        super();
        this.fragment = instantWarliTransactionFragment;
    }
}
