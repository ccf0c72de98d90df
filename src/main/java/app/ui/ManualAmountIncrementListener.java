/*
 * Adds 1000 to the whole number in the manual deposit amount field and treats an empty field as
 * zero.
 */
package app.ui;

import android.view.View;

public class ManualAmountIncrementListener implements View.OnClickListener {
    public final ManualDepositFragment owner;

    public ManualAmountIncrementListener(ManualDepositFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int currentValue = ManualDepositFragment.INVALID_ID;
        // E.g. empty text becomes "0" and then 1000, and "2500" becomes 3500.
        String currentText = owner.getAmountText().isEmpty() ? "0" : owner.getAmountText();
        try {
            currentValue = Integer.parseInt(currentText);
            currentValue += 1000;
            String newText = String.valueOf(currentValue);
            owner.amountEdit.setText(newText);
            // The cursor moves after the last digit of the new text so that typing continues at
            // the end.
            owner.amountEdit.setSelection(owner.getAmountText().length());
        } catch (NumberFormatException e) {
            // Text that is not a whole number, or beyond int range, is left as typed.
        }
    }
}
