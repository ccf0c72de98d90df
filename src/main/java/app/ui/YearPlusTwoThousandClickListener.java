package app.ui;

import android.view.View;

/**
 * Adds 2000 to the entered amount; an empty field counts as 0, so "" becomes "2000".
 */
public class YearPlusTwoThousandClickListener implements View.OnClickListener {
    public final ManualDepositFragment host;

    @Override
    public void onClick(View view) {
        try {
            host.amountEdit.setText(String.valueOf(Integer.parseInt((host.getAmountText().isEmpty() ? "0" : host.getAmountText())) + 2000));
            // Moves the cursor to the end of the new text.
            host.amountEdit.setSelection(this.host.getAmountText().length());
        } catch (NumberFormatException e) {
            // A value that is not a whole number, or one beyond int range, is left as typed.
        }
    }

    public YearPlusTwoThousandClickListener(ManualDepositFragment manualDepositFragment) {
        host = manualDepositFragment;
    }
}
