/*
 * Switches the manual deposit screen to Google Pay. It fills the account fields from the "Gpay"
 * entry of paymentAccounts and hides the bank-only layouts. It highlights only the Google Pay icon
 * and shows the UPI disclaimer, deposit info and UTR cards. It then copies the Google Pay limits
 * into both the limit text and the selected range.
 */
package app.ui;

import android.view.View;

import app.model.PaymentAccount;
import app.util.AppUtils;

import com.pritador.game.seven.R;

public class GpayClickListener implements View.OnClickListener {

    public final ManualDepositFragment owner;

    public GpayClickListener(ManualDepositFragment instance){
        owner = instance;
    }

    @Override
    public void onClick(View view) {
        owner.accountNumberOrUpiIdView.setText("UPI ID");
        owner.paymentType = "Gpay";
        // The map must hold a "Gpay" entry, because the account's fields are read below with no
        // null check.
        PaymentAccount account = owner.paymentAccounts.get("Gpay");
        owner.selectedMethod = ManualDepositFragment.DepositMethod.GOOGLE_PAY;
        owner.bankAccountNameView.setText(account.accountName);
        owner.accountNumberView.setText(account.accountNumber);
        owner.swiftIfscLayout.setVisibility(View.GONE);
        owner.bankNameLayout.setVisibility(View.GONE);
        // Only the Google Pay icon gets the border, and the five other method icons are reset to
        // transparent, so exactly one method looks selected.
        AppUtils.setBackground(owner.j(),R.drawable.primary_border_drawable,owner.gpayIcon);
        AppUtils.setBackground(owner.j(),android.R.color.transparent,owner.bankIcon);
        AppUtils.setBackground(owner.j(),android.R.color.transparent,owner.phonePeIcon);
        AppUtils.setBackground(owner.j(),android.R.color.transparent,owner.paytmIcon);
        AppUtils.setBackground(owner.j(),android.R.color.transparent,owner.upiIcon);
        AppUtils.setBackground(owner.j(),android.R.color.transparent,owner.rpPayIcon);
        owner.netBankingDisclaimerCard.setVisibility(View.GONE);
        owner.upiDisclaimerCard.setVisibility(View.VISIBLE);
        owner.depositInfoCard.setVisibility(View.VISIBLE);
        owner.utrCard.setVisibility(View.VISIBLE);
        String limitText = String.format(owner.getString(R.string.instance_limit),owner.gpayMinAmount,owner.gpayMaxAmount);
        owner.instanceLimitView.setText(limitText);
        // The stored range replaces that of any method picked before, so it matches the limit text
        // just shown.
        owner.selectedMinAmount = owner.gpayMinAmount;
        owner.selectedMaxAmount = owner.gpayMaxAmount;
    }
}
