/*
 * Checks the deposit amount typed into ScannerPhonePayFragment when the deposit control is
 * clicked, then either moves on to the location step or shows one toast. The amount must parse as
 * an int inside the fragment's minAmount to maxAmount range. When gpsPermissionPending is set, a
 * valid amount either fetches the location, if fine-location permission is already held, or
 * requests that permission. A valid amount with no pending location step ends in the
 * terms-and-conditions toast.
 */
package app.ui;

import android.view.View;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.AppUtils;

public class DepositClickListener2 implements View.OnClickListener {
    public final ScannerPhonePayFragment fragment;

    public DepositClickListener2(ScannerPhonePayFragment scannerPhonePayFragment) {
        this.fragment = scannerPhonePayFragment;
    }

    @Override
    public void onClick(View view) {
        ScannerPhonePayFragment fragment = this.fragment;
        androidx.fragment.app.FragmentActivity activity;
        String message;
        // An empty amount gets the same range message as an out-of-range one, and so does a value
        // that parseInt cannot read, such as a number too long for an int.
        if (!fragment.getAmount().isEmpty()) {
            int amount;
            try {
                amount = Integer.parseInt(fragment.getAmount());
            } catch (NumberFormatException e) {
                AppUtils.showToast(fragment.j(), "Min deposit amount is " + fragment.minAmount + " POINTS , Max deposit amount is " + fragment.maxAmount + " POINTS", 0);
                return;
            }
            // Both bounds are inclusive: with min 100 and max 5000, the values 100 and 5000 pass,
            // while 99 and 5001 get the range toast.
            if (amount >= fragment.minAmount && amount <= fragment.maxAmount) {
                if (fragment.gpsPermissionPending) {
                    // A result of 0 from checkSelfPermission means the permission is granted.
                    if (ContextCompat.checkSelfPermission(fragment.j(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        fragment.fetchLocation();
                        return;
                    }
                    // This path returns without a toast; the answer comes back to the host
                    // activity's permission result callback under request code 1221.
                    ActivityCompat.requestPermissions(fragment.j(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
                    return;
                }
                activity = fragment.j();
                message = "Please Accept Terms and Conditions";
            } else {
                activity = fragment.j();
                message = "Min deposit amount is " + fragment.minAmount + " POINTS , Max deposit amount is " + fragment.maxAmount + " POINTS";
            }
        } else {
            activity = fragment.j();
            message = "Min deposit amount is " + fragment.minAmount + " POINTS , Max deposit amount is " + fragment.maxAmount + " POINTS";
        }
        // Any path that did not return earlier ends here with exactly one toast.
        AppUtils.showToast(activity, message, 0);
    }
}
