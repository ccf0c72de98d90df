/*
 * Submit handler for ManualDepositFragment that checks the UTR field and then makes sure
 * fine-location permission is held. Unless paymentType is "RpPay", the trimmed UTR must be
 * non-empty and exactly 12 characters. A failure shows a short toast and stops. After the checks
 * pass, it calls fetchLocation if permission is granted, or asks for it otherwise.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class UtrSubmitClickListener implements View.OnClickListener {
    public final ManualDepositFragment owner;
    public UtrSubmitClickListener(ManualDepositFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        ManualDepositFragment fragment;
        String msg;
        // With "RpPay" both UTR checks are skipped. With another type, a 5-character entry passes
        // the empty test but fails the length test, giving "Please Enter Valid Utr Number".
        if (!this.owner.paymentType.equals("RpPay") && this.owner.utrInput.getText().toString().trim().isEmpty()) {
            fragment = this.owner;
            msg = "Please Enter Utr Number";
        } else if (!this.owner.paymentType.equals("RpPay") && this.owner.utrInput.getText().toString().trim().length() != 12) {
            fragment = this.owner;
            msg = "Please Enter Valid Utr Number";
        } else {
            int checkSelfPermission = ContextCompat.checkSelfPermission(this.owner.j(), "android.permission.ACCESS_FINE_LOCATION");
            if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                this.owner.fetchLocation();
                return;
            }
            // The request code 1221 is what the permission-result callback receives, so the
            // handler there must test for the same value.
            ActivityCompat.requestPermissions(this.owner.j(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
            return;
        }
        // Reached only from the two validation branches, which set fragment and msg.
        Toast.makeText(fragment.j(), msg, Toast.LENGTH_SHORT).show();
    }
}
