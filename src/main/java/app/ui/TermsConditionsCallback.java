package app.ui;

import android.content.Intent;

import com.pritador.project.pm.ActivityWebView;

import app.util.AppUtils;

/**
 * Handles the terms request: decrypts the response and opens it in the web view screen.
 */
public class TermsConditionsCallback implements xb.d_2<String> {
    public final ScannerPhonePayFragment fragment;

    @Override
    public void a(xb.b_2<String> apiCall, Throwable th) {
        this.fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.fragment.j());
    }

    @Override
    public void b(xb.b_2<String> apiCall, xb.n_2<String> apiResponse) {
        this.fragment.loadingDialog.dismiss();
        // Acts only on a successful response with a body; anything else just closes the dialog.
        if (apiResponse.a() && apiResponse.b != null) {
            try {
                CryptoHelper cryptoHelper = new CryptoHelper(this.fragment.j());
                Intent intent = new Intent(this.fragment.j(), ActivityWebView.class);
                intent.putExtra("type", "Terms_Condition : " + new String(cryptoHelper.decrypt(apiResponse.b)).trim());
                this.fragment.D0(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public TermsConditionsCallback(ScannerPhonePayFragment scannerPhonePayFragment) {
        this.fragment = scannerPhonePayFragment;
    }
}
