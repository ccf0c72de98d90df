/*
 * Hides the fragment's from-date picker and its empty text, then shows the to-date picker, so
 * after this click only one picker is open and the list message is not left showing under the
 * calendar.
 */
package app.ui;

import android.view.View;

public class ShowFromDatePickerClickListener implements View.OnClickListener {
    public final CrazyMatkaTransactionFragment fragment;

    public void onClick(View view) {
        this.fragment.fromDatePicker.setVisibility(View.GONE);
        this.fragment.emptyText.setVisibility(View.GONE);
        this.fragment.toDatePicker.setVisibility(View.VISIBLE);
    }

    public ShowFromDatePickerClickListener(CrazyMatkaTransactionFragment crazyMatkaTransactionFragment) {
        super();
        this.fragment = crazyMatkaTransactionFragment;
    }
}
