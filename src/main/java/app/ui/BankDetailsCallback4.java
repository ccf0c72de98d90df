package app.ui;

import com.pritador.project.pm.ActivityBankDetails;

import app.util.AppUtils;

import xb.b_2;
import xb.d_2;
import xb.n_2;

public class BankDetailsCallback4 implements d_2<String> {
    public final ActivityBankDetails activity;

    public BankDetailsCallback4(ActivityBankDetails activity) {
        this.activity = activity;
    }
    @Override
    public void a(b_2<String> call, Throwable t) {
        activity.loader.dismiss();
        AppUtils.showNetworkError(activity);
    }

    @Override
    public void b(b_2<String> call, n_2<String> response) {
        activity.loader.dismiss();
        // Failed or empty responses only dismiss the loading dialog. Decrypt or parse errors are
        // printed and nothing else.
        if ((response.a()) && (response.b) != null) {
            try {
                CryptoHelper cryptoHelper = new CryptoHelper(activity);
                // The decrypted body is trimmed, since surrounding whitespace would break the
                // parse in the handler.
                ActivityBankDetails.handleTabSettings(activity, new String(cryptoHelper.decrypt(response.b)).trim());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
