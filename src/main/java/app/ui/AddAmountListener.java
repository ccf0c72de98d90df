/*
 * Adds 500 to the number in the fragment's amount field on each click, then puts the cursor at the
 * end of the new text.
 */
package app.ui;

import android.view.View;

public class AddAmountListener implements View.OnClickListener {

    public final ManualDepositFragment fragment;

    public AddAmountListener(ManualDepositFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        int invalidId = ManualDepositFragment.INVALID_ID;
        ManualDepositFragment manualDepositFragment = fragment;
        // e.g. 1200 becomes 1700.
        try {
            // An empty field counts as 0, so the first click on an empty field gives 500.
            int base = Integer.parseInt(manualDepositFragment.getAmountText().isEmpty() ? "0" : fragment.getAmountText());
            fragment.amountEdit.setText(String.valueOf(base + 500));
            ManualDepositFragment manualDepositFragment2 = fragment;
            // The selection is set after setText so that the cursor lands after the last digit of
            // the new value.
            manualDepositFragment2.amountEdit.setSelection(manualDepositFragment2.getAmountText().length());
        } catch (NumberFormatException e) {
            // Non-numeric text, or a number beyond int range, is left as typed.
        }
    }
}
