/*
 * Switches a ManualDepositFragment to the bank deposit option when clicked. It fills the account
 * name, number, SWIFT/IFSC and bank name views from the account stored under the "bank" key, and
 * shows the SWIFT/IFSC and bank name rows. It marks the bank icon and clears the other five icons,
 * then shows the disclaimer, info and UTR cards. Finally it copies the bank minimum and maximum
 * into the fragment's selected limits.
 */
package app.ui;

import android.view.View;

import com.pritador.game.seven.R;

import app.model.PaymentAccount;
import app.util.AppUtils;

public class BankSelectClickListener implements View.OnClickListener {
    public final ManualDepositFragment fragment;

    public BankSelectClickListener(ManualDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.accountNumberOrUpiIdView.setText("Account Number");
        ManualDepositFragment fragment = this.fragment;
        fragment.paymentType = "NetBanking";

        PaymentAccount bankAccount = fragment.paymentAccounts.get("bank");
        fragment.selectedMethod = ManualDepositFragment.DepositMethod.BANK;
        fragment.bankAccountNameView.setText(bankAccount.accountName);
        fragment.accountNumberView.setText(bankAccount.accountNumber);
        fragment.swiftIfscLayout.setVisibility(View.VISIBLE);
        fragment.bankNameLayout.setVisibility(View.VISIBLE);
        fragment.swiftIfscView.setText(bankAccount.swiftIfsc);
        fragment.bankNameView.setText(bankAccount.bankName);

        // Highlight the bank option only
        AppUtils.setBackground(fragment.j(), R.drawable.primary_border_drawable, fragment.bankIcon);
        AppUtils.setBackground(fragment.j(), android.R.color.transparent, fragment.phonePeIcon);
        AppUtils.setBackground(fragment.j(), android.R.color.transparent, fragment.gpayIcon);
        AppUtils.setBackground(fragment.j(), android.R.color.transparent, fragment.paytmIcon);
        AppUtils.setBackground(fragment.j(), android.R.color.transparent, fragment.upiIcon);
        AppUtils.setBackground(fragment.j(), android.R.color.transparent, fragment.rpPayIcon);

        fragment.netBankingDisclaimerCard.setVisibility(View.VISIBLE);
        fragment.upiDisclaimerCard.setVisibility(View.VISIBLE);
        fragment.depositInfoCard.setVisibility(View.VISIBLE);
        fragment.utrCard.setVisibility(View.VISIBLE);

        // The instance_limit string is used as a format pattern with the bank minimum first and
        // the maximum second, so its two placeholders must follow that order.
        fragment.instanceLimitView.setText(
                String.format(fragment.F(R.string.instance_limit), fragment.bankMinAmount, fragment.bankMaxAmount)
        );

        // Overwrites any range left by a previously chosen option with the bank limits.
        fragment.selectedMinAmount = fragment.bankMinAmount;
        fragment.selectedMaxAmount = fragment.bankMaxAmount;
    }
}
