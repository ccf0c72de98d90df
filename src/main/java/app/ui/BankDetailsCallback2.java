package app.ui;

import com.pritador.project.pm.ActivityBankDetails;

import app.util.AppUtils;

/**
 * Decrypts the bank details verification reply with the caller's helper and passes it to the activity.
 */
public class BankDetailsCallback2 implements xb.d_2<String> {
    public final ActivityBankDetails details;
    public final CryptoHelper crypto;

    public BankDetailsCallback2(ActivityBankDetails activityBankDetails, CryptoHelper cryptoHelper) {
        this.details = activityBankDetails;
        this.crypto = cryptoHelper;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        this.details.loader.dismiss();
        if (response.a() && response.b != null) {
            try {
                ActivityBankDetails.handleBankVerifyResult(this.details, new String(this.crypto.decrypt(response.b)).trim());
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
