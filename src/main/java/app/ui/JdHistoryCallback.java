package app.ui;

import app.util.AppUtils;

/**
 * Handles the response for deposit limits and passes the decrypted body to applyDepositLimits.
 */
public class JdHistoryCallback implements xb.d_2<String> {
    public final ManualDepositFragment owner;

    public JdHistoryCallback(ManualDepositFragment jd1) {
        this.owner = jd1;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        owner.loadingDialog.dismiss();
        if (response.a() && response.b != null) {
            try {
                CryptoHelper client = new CryptoHelper(owner.j());
                String rawResponse = new String(client.decrypt(response.b));
                // The response is trimmed before parsing because decryption can leave padding
                // around it.
                ManualDepositFragment.applyDepositLimits(owner, rawResponse.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        owner.loadingDialog.dismiss();
        AppUtils.showNetworkError(owner.j());
    }
}
