package app.ui;

import android.view.View;

/**
 * Quick add button that raises the entered amount by 300.
 */
public class AddAmountClickListener implements View.OnClickListener {
    public final ManualDepositFragment owner;

    public AddAmountClickListener(ManualDepositFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Treat an empty amount as zero
        String textValue = owner.getAmountText();
        String safeText = textValue.isEmpty() ? "0" : owner.getAmountText();
        try {
            int currentAmount = Integer.parseInt(safeText);

            int newAmount = currentAmount + 300;
            owner.amountEdit.setText(String.valueOf(newAmount));
            // The cursor is moved to the end of the new text, so for example "300" puts it at position
            // 3.
            owner.amountEdit.setSelection(owner.getAmountText().length());
        } catch (NumberFormatException e) {
            // Text that is not a number, or one beyond int range, is left as typed.
        }
    }
}
