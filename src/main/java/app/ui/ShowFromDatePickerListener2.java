/*
 * On click, hides PendingTransactionFragment's to-date calendar and info text and shows the
 * from-date calendar, so one calendar is open.
 */
package app.ui;

import android.view.View;

public class ShowFromDatePickerListener2 implements View.OnClickListener {
    public final PendingTransactionFragment owner;

    public ShowFromDatePickerListener2(PendingTransactionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.toCalendar.setVisibility(View.GONE);
        owner.infoText.setVisibility(View.GONE);
        owner.fromCalendar.setVisibility(View.VISIBLE);
    }

}
