package app.ui;

import android.view.View;

public class ToggleViewsClickListener implements View.OnClickListener {
    public final LoseTransactionsFragment owner;

    public ToggleViewsClickListener(LoseTransactionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Hides the to calendar and the empty text first, so only the from calendar stays visible.
        owner.toDatePicker.setVisibility(View.GONE);
        owner.emptyInfo.setVisibility(View.GONE);
        owner.fromDatePicker.setVisibility(View.VISIBLE);
    }
}
