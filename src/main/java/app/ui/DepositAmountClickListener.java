/*
 * Checks the amount typed in AutomaticDepositFragment against its minAmount and maxAmount. Only
 * when the amount is in range and termsAccepted is true does it build an
 * ActivityWebViewPaymentGateway intent carrying the amount and pass it to the fragment's D0. Every
 * other path ends with one Toast: the min/max message for empty, unparsable or out-of-range input,
 * or the terms message.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

import app.common.StringUtils;

public class DepositAmountClickListener implements View.OnClickListener {
    public final AutomaticDepositFragment fragment;

    @Override
    public void onClick(View view) {
        String string;
        androidx.fragment.app.FragmentActivity activity;
        // The empty check runs on the untrimmed text, so "  " passes it, then fails parseInt after
        // trim and gets the range message from the catch below.
        if (!this.fragment.amountEdit.getText().toString().isEmpty()) {
            // Text that is not a whole number, such as "10.5", gets the range message. Empty
            // input is caught above.
            int parseInt;
            try {
                parseInt = Integer.parseInt(this.fragment.amountEdit.getText().toString().trim());
            } catch (NumberFormatException e) {
                StringBuilder append3 = new StringBuilder().append("Min deposit amount is ");
                Toast.makeText(this.fragment.j(), StringUtils.appendAndBuild(append3.append(this.fragment.minAmount).append(" POINTS , Max deposit amount is "), this.fragment.maxAmount, " POINTS"), 0).show();
                return;
            }
            // The parsed amount is kept in the fragment's mode field, which both the range test
            // and the AMOUNT extra read.
            fragment.mode = parseInt;
            // Bounds are inclusive: with minAmount 100 and maxAmount 5000, both 100 and 5000 pass,
            // while 99 or 5001 show the range message.
            if (parseInt < fragment.minAmount || this.fragment.mode > this.fragment.maxAmount) {
                activity = this.fragment.j();
                StringBuilder append = new StringBuilder().append("Min deposit amount is ");
                string = StringUtils.appendAndBuild(append.append(this.fragment.minAmount).append(" POINTS , Max deposit amount is "), this.fragment.maxAmount, " POINTS");
            } else if (fragment.termsAccepted) {
                Intent intent = new Intent(this.fragment.j(), ActivityWebViewPaymentGateway.class);
                // The amount travels as a decimal string, so 250 is sent as "250".
                intent.putExtra("AMOUNT", String.valueOf(this.fragment.mode));
                this.fragment.D0(intent);
                return;
            } else {
                activity = this.fragment.j();
                string = "Please Accept Terms and Conditions";
            }
        } else {
            activity = fragment.j();
            StringBuilder append2 = new StringBuilder().append("Min deposit amount is ");
            string = StringUtils.appendAndBuild(append2.append(this.fragment.minAmount).append(" POINTS , Max deposit amount is "), this.fragment.maxAmount, " POINTS");
        }
        Toast.makeText(activity, string, 0).show();
    }

    public DepositAmountClickListener(AutomaticDepositFragment automaticDepositFragment) {
        fragment = automaticDepositFragment;
    }
}
