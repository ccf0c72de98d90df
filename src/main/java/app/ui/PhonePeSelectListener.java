/*
 * Switches the manual deposit form to PhonePe. A click sets the UPI ID label, the payment type and
 * the selected method, then fills the account name and number from the stored "Ppay" account. It
 * hides the IFSC and bank name rows, outlines the PhonePe icon and clears the other five icons. It
 * then shows the UPI disclaimer, deposit info and UTR cards.
 */
package app.ui;

import android.view.View;

import com.pritador.game.seven.R;

import app.model.PaymentAccount;
import app.util.AppUtils;

public class PhonePeSelectListener implements View.OnClickListener {
    public final ManualDepositFragment fragment;

    public PhonePeSelectListener(ManualDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.accountNumberOrUpiIdView.setText("UPI ID");
        fragment.paymentType = "Phonepe";
        // paymentAccounts must hold a "Ppay" entry before this click, since its fields are read
        // without a null check.
        PaymentAccount paymentAccount = fragment.paymentAccounts.get("Ppay");
        fragment.selectedMethod = ManualDepositFragment.DepositMethod.PHONE_PAY;
        fragment.bankAccountNameView.setText(paymentAccount.accountName);
        fragment.accountNumberView.setText(paymentAccount.accountNumber);
        fragment.swiftIfscLayout.setVisibility(View.GONE);
        fragment.bankNameLayout.setVisibility(View.GONE);
        // Only the PhonePe icon gets the bordered background, so exactly one method looks
        // selected.
        AppUtils.setBackground(fragment.j(), R.drawable.primary_border_drawable, fragment.phonePeIcon);
        AppUtils.setBackground(fragment.j(), android.R.color.transparent, fragment.bankIcon);
        AppUtils.setBackground(fragment.j(), android.R.color.transparent, fragment.gpayIcon);
        AppUtils.setBackground(fragment.j(), android.R.color.transparent, fragment.paytmIcon);
        AppUtils.setBackground(fragment.j(), android.R.color.transparent, fragment.upiIcon);
        AppUtils.setBackground(fragment.j(), android.R.color.transparent, fragment.rpPayIcon);
        // PhonePe is a UPI method, so the net banking disclaimer is swapped for the UPI one.
        fragment.netBankingDisclaimerCard.setVisibility(View.GONE);
        fragment.upiDisclaimerCard.setVisibility(View.VISIBLE);
        fragment.depositInfoCard.setVisibility(View.VISIBLE);
        fragment.utrCard.setVisibility(View.VISIBLE);
        // The limit text takes the PhonePe minimum and maximum; the maximum is also stored in
        // selectedMaxAmount.
        fragment.instanceLimitView.setText(String.format(fragment.F(R.string.instance_limit), fragment.phonePeMinAmount, fragment.phonePeMaxAmount));
        // Copying PhonePe's limits into the selected fields lets code that reads the current
        // selection use PhonePe's range.
        fragment.selectedMinAmount = fragment.phonePeMinAmount;
        fragment.selectedMaxAmount = fragment.phonePeMaxAmount;
    }
}
