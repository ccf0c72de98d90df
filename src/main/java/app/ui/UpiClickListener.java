/*
 * Switches ManualDepositFragment to the UPI deposit method. It relabels the account field, fills
 * the name and number from the Upi entry of paymentAccounts and hides the bank-only layouts. It
 * then marks this option's icon, clears the others, shows the UPI cards and sets the amount
 * limits.
 */
package app.ui;

import android.view.View;

import com.pritador.game.seven.R;

import app.util.AppUtils;
import app.model.PaymentAccount;

public class UpiClickListener implements View.OnClickListener {
    public final ManualDepositFragment owner;

    public UpiClickListener(ManualDepositFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.accountNumberOrUpiIdView.setText("UPI ID");
        // paymentType and selectedMethod are set together so both record this choice.
        owner.paymentType = "OtherUpi";
        // paymentAccounts must hold an Upi entry; without one, paymentAccount is null and the
        // lines below throw.
        PaymentAccount paymentAccount = owner.paymentAccounts.get("Upi");
        owner.selectedMethod = ManualDepositFragment.DepositMethod.UPI;
        owner.bankAccountNameView.setText(paymentAccount.accountName);
        owner.accountNumberView.setText(paymentAccount.accountNumber);
        owner.swiftIfscLayout.setVisibility(View.GONE);
        owner.bankNameLayout.setVisibility(View.GONE);
        // Only this option gets the bordered background; the other five icons are reset to
        // transparent, so one choice appears selected.
        AppUtils.setBackground(owner.j(),
                R.drawable.primary_border_drawable,
                owner.upiIcon
        );
        AppUtils.setBackground(owner.j(),
                android.R.color.transparent,
                owner.bankIcon
        );
        AppUtils.setBackground(owner.j(),
                android.R.color.transparent,
                owner.phonePeIcon
        );
        AppUtils.setBackground(owner.j(),
                android.R.color.transparent,
                owner.gpayIcon
        );
        AppUtils.setBackground(owner.j(),
                android.R.color.transparent,
                owner.paytmIcon
        );
        AppUtils.setBackground(owner.j(),
                android.R.color.transparent,
                owner.rpPayIcon
        );
        // The net banking disclaimer is hidden while the UPI disclaimer, deposit info and UTR
        // cards are shown.
        owner.netBankingDisclaimerCard.setVisibility(View.GONE);
        owner.upiDisclaimerCard.setVisibility(View.VISIBLE);
        owner.depositInfoCard.setVisibility(View.VISIBLE);
        owner.utrCard.setVisibility(View.VISIBLE);
        // The instance_limit text is a format filled with the UPI minimum then maximum, and the
        // same bounds become the selected limits.
        owner.instanceLimitView.setText(
                String.format(
                        owner.F(R.string.instance_limit),
                        owner.upiMinAmount, owner.upiMaxAmount)
        );
        owner.selectedMinAmount = owner.upiMinAmount;
        owner.selectedMaxAmount = owner.upiMaxAmount;
    }

}
