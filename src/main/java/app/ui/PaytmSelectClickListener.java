/*
 * Switches the manual deposit screen to Paytm. It looks up the Paytm account in the fragment's
 * paymentAccounts map, shows its name and number under a UPI ID label, and hides the bank-only
 * fields. It highlights the Paytm icon while resetting the other five, shows the UPI disclaimer,
 * deposit info and UTR cards, and copies the Paytm minimum and maximum into the selected limits.
 */
package app.ui;

import android.view.View;

import com.pritador.game.seven.R;

import app.model.PaymentAccount;
import app.util.AppUtils;

public class PaytmSelectClickListener implements View.OnClickListener {
    public final ManualDepositFragment fragment;

    public void onClick(View view) {
        this.fragment.accountNumberOrUpiIdView.setText("UPI ID");
        this.fragment.paymentType = "Paytm";
        // paymentType is set first because it is the map key; if the map has no "Paytm" entry,
        // paymentAccount is null and the reads of its fields below throw.
        PaymentAccount paymentAccount = this.fragment.paymentAccounts.get(this.fragment.paymentType);
        this.fragment.selectedMethod = ManualDepositFragment.DepositMethod.PAYTM;
        this.fragment.bankAccountNameView.setText(paymentAccount.accountName);
        this.fragment.accountNumberView.setText(paymentAccount.accountNumber);
        this.fragment.swiftIfscLayout.setVisibility(View.GONE);
        this.fragment.bankNameLayout.setVisibility(View.GONE);
        AppUtils.setBackground(this.fragment.j(), R.drawable.primary_border_drawable, this.fragment.paytmIcon);
        // The other five icons all get the same resource value 17170445, which replaces any
        // highlight left by an earlier selection.
        AppUtils.setBackground(this.fragment.j(), 17170445, this.fragment.bankIcon);
        AppUtils.setBackground(this.fragment.j(), 17170445, this.fragment.phonePeIcon);
        AppUtils.setBackground(this.fragment.j(), 17170445, this.fragment.gpayIcon);
        AppUtils.setBackground(this.fragment.j(), 17170445, this.fragment.upiIcon);
        AppUtils.setBackground(this.fragment.j(), 17170445, this.fragment.rpPayIcon);
        this.fragment.netBankingDisclaimerCard.setVisibility(View.GONE);
        this.fragment.upiDisclaimerCard.setVisibility(View.VISIBLE);
        this.fragment.depositInfoCard.setVisibility(View.VISIBLE);
        this.fragment.utrCard.setVisibility(View.VISIBLE);
        // instance_limit is used as a format string with two integer slots, filled in order with
        // the Paytm minimum and maximum amounts.
        this.fragment.instanceLimitView.setText(String.format(this.fragment.F(R.string.instance_limit), new Object[]{Integer.valueOf(this.fragment.paytmMinAmount), Integer.valueOf(this.fragment.paytmMaxAmount)}));
        this.fragment.selectedMinAmount = this.fragment.paytmMinAmount;
        this.fragment.selectedMaxAmount = this.fragment.paytmMaxAmount;
    }

    public PaytmSelectClickListener(ManualDepositFragment manualDepositFragment) {
        super();
        this.fragment = manualDepositFragment;
    }
}
