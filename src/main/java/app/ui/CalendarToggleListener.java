/*
 * Click handler that swaps the owner fragment's date area to the from-date picker, hiding the
 * to-date picker and the empty-state text.
 */
package app.ui;

import android.view.View;

public class CalendarToggleListener implements View.OnClickListener {

    public final InstantWarliTransactionFragment owner;

    public CalendarToggleListener(InstantWarliTransactionFragment instance){
        owner = instance;
    }

    @Override
    public void onClick(View view) {
        owner.toDatePicker.setVisibility(View.GONE);
        owner.emptyText.setVisibility(View.GONE);
        owner.fromDatePicker.setVisibility(View.VISIBLE);
    }
}
