/*
 * Copies a check box's state into the deposit fragment's termsChecked flag, so the fragment always
 * holds the latest choice.
 */
package app.ui;

import android.widget.CompoundButton;

public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ScannerDepositFragment owner;

    public CheckChangeListener(ScannerDepositFragment scannerDepositFragment) {
        owner = scannerDepositFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.termsChecked = isChecked;
    }
}
