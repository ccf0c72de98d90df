/*
 * Click handler that selects the "RpPay" payment type in ManualDepositFragment. It relabels the
 * account field "UPI ID", outlines only the RpPay icon, and hides the disclaimer, deposit info and
 * UTR cards. It then shows and adopts the RpPay minimum and maximum amounts.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

import com.pritador.game.seven.R;

public class UpiIdClickListener implements View.OnClickListener {
    public final ManualDepositFragment host;

    public UpiIdClickListener(ManualDepositFragment manualDepositFragment) {
        this.host = manualDepositFragment;
    }

    @Override
    public void onClick(View view) {
        ManualDepositFragment manualDepositFragment = this.host;
        manualDepositFragment.accountNumberOrUpiIdView.setText("UPI ID");
        // paymentType holds the literal "RpPay", set before the visuals change.
        this.host.paymentType = "RpPay";
        AppUtils.setBackground(this.host.j(), R.drawable.primary_border_drawable, this.host.rpPayIcon);
        // The five other method icons get a transparent background so exactly one option looks
        // selected.
        AppUtils.setBackground(this.host.j(), android.R.color.transparent, this.host.bankIcon);
        AppUtils.setBackground(this.host.j(), android.R.color.transparent, this.host.phonePeIcon);
        AppUtils.setBackground(this.host.j(), android.R.color.transparent, this.host.gpayIcon);
        AppUtils.setBackground(this.host.j(), android.R.color.transparent, this.host.paytmIcon);
        AppUtils.setBackground(this.host.j(), android.R.color.transparent, this.host.upiIcon);
        // All four cards are hidden (8 is View.GONE), so nothing left over from a previously
        // selected method stays on screen.
        this.host.netBankingDisclaimerCard.setVisibility(8);
        this.host.upiDisclaimerCard.setVisibility(8);
        this.host.depositInfoCard.setVisibility(8);
        this.host.utrCard.setVisibility(8);
        ManualDepositFragment manualDepositFragment2 = this.host;
        // String.format fills the placeholders of the text obtained for R.string.instance_limit
        // with rpPayMinAmount first and rpPayMaxAmount second, in that order.
        manualDepositFragment2.instanceLimitView.setText(String.format(manualDepositFragment2.F(R.string.instance_limit), Integer.valueOf(this.host.rpPayMinAmount), Integer.valueOf(this.host.rpPayMaxAmount)));
        ManualDepositFragment manualDepositFragment3 = this.host;
        // The selected range is copied from the RpPay limits, so the stored bounds match the range
        // just displayed.
        manualDepositFragment3.selectedMinAmount = manualDepositFragment3.rpPayMinAmount;
        manualDepositFragment3.selectedMaxAmount = manualDepositFragment3.rpPayMaxAmount;
    }
}
