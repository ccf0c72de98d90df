/*
 * Copies the checked state of a ScannerPhonePayFragment compound button into its
 * gpsPermissionPending flag on every change.
 */
package app.ui;

import android.widget.CompoundButton;

public class RememberCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ScannerPhonePayFragment owner;

    public RememberCheckedListener(ScannerPhonePayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        owner.gpsPermissionPending = b;
    }

}
