package app.ui;

import com.pritador.project.pm.ActivityBankDetails;

import app.util.AppUtils;

/**
 * Decrypts the UPI verification reply with the caller's helper and passes it to the activity.
 */
public class BankDetailsCallback3 implements xb.d_2<String> {
    public final ActivityBankDetails details;
    public final CryptoHelper crypto;

    public BankDetailsCallback3(ActivityBankDetails activityBankDetails, CryptoHelper cryptoHelper) {
        this.details = activityBankDetails;
        this.crypto = cryptoHelper;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        this.details.loader.dismiss();
        // A failed or empty reply closes the dialog without calling handleUpiVerifyResult.
        if (response.a() && response.b != null) {
            try {
                ActivityBankDetails.handleUpiVerifyResult(this.details, new String(this.crypto.decrypt(response.b)).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable e) {
        this.details.loader.dismiss();
        AppUtils.showNetworkError(this.details);
    }
}
