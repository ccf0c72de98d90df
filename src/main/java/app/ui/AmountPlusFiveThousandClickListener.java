package app.ui;

import android.view.View;

/**
 * Adds 5000 to the entered amount; an empty field counts as 0.
 */
public class AmountPlusFiveThousandClickListener implements View.OnClickListener {
    public final ManualDepositFragment host;

    @Override
    public void onClick(View view) {
        // A sum past the int range wraps.
        try {
            host.amountEdit.setText(String.valueOf(Integer.parseInt((host.getAmountText().isEmpty() ? "0" : host.getAmountText())) + 5000));
            host.amountEdit.setSelection(this.host.getAmountText().length());
        } catch (NumberFormatException e) {
            // A value that is not a whole number, or one beyond int range, is left as typed.
        }
    }

    public AmountPlusFiveThousandClickListener(ManualDepositFragment manualDepositFragment) {
        host = manualDepositFragment;
    }
}
