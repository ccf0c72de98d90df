/*
 * Checks the amount typed in ManualDepositFragment against the fragment's selected minimum and
 * maximum, and calls fetchLocation only when the amount fits. Every other outcome shows the same
 * toast naming the allowed range and leaves the fragment unchanged.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

public class DepositAmountClickListener2 implements View.OnClickListener {
    public final ManualDepositFragment depositFragment;

    public DepositAmountClickListener2(ManualDepositFragment depositFragment) {
        this.depositFragment = depositFragment;
    }

    @Override
    public void onClick(View view) {
        // Empty input shows the allowed range and stops; so does text that parseInt cannot read,
        // such as non-numeric text or a number too long for an int.
        int amount;
        if (!this.depositFragment.getAmountText().isEmpty()) {
            try {
                amount = Integer.parseInt(this.depositFragment.getAmountText());
            } catch (NumberFormatException e) {
                Toast.makeText(this.depositFragment.j(), "Min deposit amount is " + depositFragment.selectedMinAmount + " POINTS , Max deposit amount is " + depositFragment.selectedMaxAmount + " POINTS", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            Toast.makeText(this.depositFragment.j(), "Min deposit amount is " + depositFragment.selectedMinAmount + " POINTS , Max deposit amount is " + depositFragment.selectedMaxAmount + " POINTS", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both bounds are inclusive: with a range of 100 to 5000, the amounts 100 and 5000 pass
        // and 99 fails. A negative parsed value also lands in the toast branch, unless the minimum
        // is itself negative.
        if (amount >= this.depositFragment.selectedMinAmount && amount <= this.depositFragment.selectedMaxAmount) {
            this.depositFragment.fetchLocation();
        } else {
            Toast.makeText(depositFragment.j(), "Min deposit amount is " + depositFragment.selectedMinAmount + " POINTS , Max deposit amount is " + depositFragment.selectedMaxAmount + " POINTS", Toast.LENGTH_SHORT).show();
        }
    }
}
