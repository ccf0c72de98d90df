/*
 * Click handler that shows PendingTransactionsFragment's from-date calendar while hiding its
 * to-date calendar and info text.
 */
package app.ui;

import android.view.View;

public class PaymentCalendarToggleListener implements View.OnClickListener {

    public final PendingTransactionsFragment owner;

    public PaymentCalendarToggleListener(PendingTransactionsFragment instance){
        owner = instance;
    }

    @Override
    public void onClick(View view) {
        owner.calendarToDateTemp.setVisibility(View.GONE);
        owner.infoText.setVisibility(View.GONE);
        // Hiding the other calendar first keeps only one picker open.
        owner.calendarFromDateTemp.setVisibility(View.VISIBLE);
    }
}
