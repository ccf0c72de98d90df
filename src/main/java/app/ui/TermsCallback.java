package app.ui;

import android.content.Intent;

import com.pritador.project.pm.ActivityWebView;

import app.util.AppUtils;

/**
 * Opens the terms page in a WebView with the decrypted reply.
 */
public class TermsCallback implements xb.d_2<String> {

    public final AutomaticDepositFragment owner;

    public TermsCallback(AutomaticDepositFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        owner.progressDialog.dismiss();
        if (response.a() && response.b != null) {
            try {
                CryptoHelper helper = new CryptoHelper(owner.j());
                Intent intent = new Intent(owner.j(), ActivityWebView.class);
                // The type extra is the text "Terms_Condition : " followed by the decrypted body.
                intent.putExtra("type", "Terms_Condition : " + new String(helper.decrypt(response.b)).trim());
                owner.D0(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        owner.progressDialog.dismiss();
        AppUtils.showNetworkError(owner.j());
    }
}
