package app.ui;

import org.json.JSONObject;

import com.pritador.game.seven.R;

import app.util.AppUtils;
import xb.b_2;
import xb.d_2;
import xb.n_2;

/**
 * Keeps the manual deposit's how-to-deposit video address: the returned link path on the server that handed
 * it out.
 */
public class PaymentLinkCallback4 implements d_2<String> {
    public final ManualDepositFragment fragment;
    public final CryptoHelper crypto;

    public PaymentLinkCallback4(ManualDepositFragment fragment, CryptoHelper crypto) {
        this.fragment = fragment;
        this.crypto = crypto;
    }

    @Override
    public void a(b_2<String> call, Throwable t) {
        fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }

    @Override
    public void b(b_2<String> call, n_2<String> response) {
        fragment.loadingDialog.dismiss();
        if (response.a() && response.b != null) {
            try {
                JSONObject o = new JSONObject(new String(crypto.decrypt(response.b)).trim());
                // No "link" (no video for this deposit type) leaves the address as it was.
                fragment.pendingText = fragment.F(R.string.base_url) + o.getString("link");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
