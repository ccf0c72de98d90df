package app.ui;

import com.pritador.project.pm.ActivityBankDetails;

import org.json.JSONObject;

import app.util.AppUtils;

/**
 * Handles the Aadhaar and account number block check; status 1 means one of them is blocked, and the
 * device is then blocked and signed out; any other value lets the KYC go on.
 */
public class BankDetailsCallback implements xb.d_2<String> {
    public final ActivityBankDetails activity;
    public final CryptoHelper crypto;

    public BankDetailsCallback(ActivityBankDetails activity, CryptoHelper crypto) {
        this.activity = activity;
        this.crypto = crypto;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        activity.loader.dismiss();
        if (response.a() && response.b != null) {
            try {
                String rawResponse = new String(crypto.decrypt(response.b));
                // The inner catch covers JSON errors; the outer one covers decryption errors,
                // which are only logged.
                try {
                    if (new JSONObject(rawResponse.trim()).getInt("status") == 1) {
                        activity.blockDevice();
                    } else {
                        activity.submitKyc();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        activity.loader.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
