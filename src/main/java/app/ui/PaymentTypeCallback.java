package app.ui;

import app.util.AppUtils;
import xb.b_2;
import xb.d_2;
import xb.n_2;

/**
 * Receives the encrypted bank details reply for the manual deposit screen.
 */
public class PaymentTypeCallback implements d_2<String> {
    public final ManualDepositFragment owner;

    public PaymentTypeCallback(ManualDepositFragment manualDepositFragment) {
        owner = manualDepositFragment;
    }

    @Override
    public void a(b_2<String> call, Throwable throwable) {
        // The dialog is dismissed first on both failure and success, so it never stays open.
        owner.loadingDialog.dismiss();
        AppUtils.showNetworkError(owner.j());
    }

    @Override
    public void b(b_2<String> call, n_2<String> response) {
        owner.loadingDialog.dismiss();
        // Non-success replies, null bodies and decrypt failures leave the screen unchanged and
        // show no message.
        if (response.a()) {
            String data = response.b;
            if (data != null) {
                try {
                    CryptoHelper helper = new CryptoHelper(owner.j());
                    String decrypted = new String(helper.decrypt(data)).trim();
                    ManualDepositFragment.applyBankDetails(owner, decrypted);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
