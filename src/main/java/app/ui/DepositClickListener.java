/*
 * Checks the deposit amount typed into the fragment, then starts the location step. If the amount
 * lies within the fragment's min and max and the terms box is checked, it fetches the location
 * directly when fine-location permission is already granted, and otherwise asks for that
 * permission. Every rejection shows a toast instead.
 */
package app.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.AppUtils;

public class DepositClickListener implements View.OnClickListener {
    public final ScannerDepositFragment fragment;

    public DepositClickListener(ScannerDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int amount = 0;
        // Empty input is checked first so parseInt is never given an empty string; text that
        // parseInt cannot read, such as a number too long for an int, gets the range message.
        if (!fragment.getAmount().isEmpty()) {
            try {
                amount = Integer.parseInt(fragment.getAmount());
            } catch (NumberFormatException e) {
                AppUtils.showToast(fragment.j(), "Min deposit amount is " + fragment.minAmount + " POINTS , Max deposit amount is " + fragment.maxAmount + " POINTS", 0);
                return;
            }
        }
        // Both bounds are inclusive: with min 100 and max 5000, both 100 and 5000 pass but 99
        // fails. An empty field also fails here, because amount stays at its default of 0.
        if (fragment.getAmount().isEmpty() || amount < fragment.minAmount || amount > fragment.maxAmount) {
            AppUtils.showToast(fragment.j(), "Min deposit amount is " + fragment.minAmount + " POINTS , Max deposit amount is " + fragment.maxAmount + " POINTS", 0);
        } else if (fragment.termsChecked) {
            if (ContextCompat.checkSelfPermission(fragment.j(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                fragment.fetchLocation();
            } else {
                // Request code 1221 lets the permission result be matched to this request when it
                // comes back.
                ActivityCompat.requestPermissions(fragment.j(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1221);
            }
        } else {
            AppUtils.showToast(fragment.j(), "Please Accept Terms and Conditions", 0);
        }
    }
}
