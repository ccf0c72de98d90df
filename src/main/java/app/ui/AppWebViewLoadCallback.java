package app.ui;

import app.util.AppUtils;

import com.pritador.project.pm.AppWebView;

/**
 * Decrypts the reply and decides between opening the rating page or the dashboard.
 */
public class AppWebViewLoadCallback implements xb.d_2<String> {
    public final AppWebView webView;
    public final CryptoHelper helper;

    public AppWebViewLoadCallback(AppWebView appWebView, CryptoHelper cryptoHelper) {
        this.webView = appWebView;
        this.helper = cryptoHelper;
    }

    // request completed
    @Override
    public void b(xb.b_2<String> apiCall, xb.n_2<String> apiResponse) {
        AppWebView appWebView = this.webView;
        // Dismissed first so that every reply clears the progress dialog.
        appWebView.progressDialog.dismiss();
        if (apiResponse.a() && apiResponse.b != null) {
            try {
                // Decrypt or parse errors are only logged, and no navigation happens.
                AppWebView.openRatingOrDashboard(this.webView, new String(this.helper.decrypt(apiResponse.b)).trim());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    // request failed
    @Override
    public void a(xb.b_2<String> apiCall, Throwable th) {
        AppWebView appWebView = this.webView;
        appWebView.progressDialog.dismiss();
        AppUtils.showNetworkError(this.webView);
    }
}
