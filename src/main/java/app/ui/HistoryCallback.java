package app.ui;

import app.util.AppUtils;

import xb.b_2;
import xb.d_2;
import xb.n_2;

public class HistoryCallback implements d_2<String> {
    public final ExchangeHistoryFragment3 activity;
    /**
     * The same cipher has to decrypt the reply, so it is given to the callback rather than created
     * here.
     */
    public final CryptoHelper cipher;

    public HistoryCallback(ExchangeHistoryFragment3 activity, CryptoHelper cipher) {
        this.activity = activity;
        this.cipher = cipher;
    }

    @Override
    public void a(b_2<String> call, Throwable t) {
        activity.progressDialog.dismiss();
        AppUtils.showNetworkError(activity.j());
    }

    @Override
    public void b(b_2<String> call, n_2<String> response) {
        activity.progressDialog.dismiss();
        // Decrypt or parse failures are only logged; the history list is left unchanged.
        if (response.a() && response.b != null) {
            try {
                ExchangeHistoryFragment3.parseHistory(activity, new String(cipher.decrypt(response.b)).trim());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
