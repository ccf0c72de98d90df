/*
 * Retrofit callback for an AppWebView request. It decrypts a successful, non-null reply body with
 * its CryptoHelper and passes the trimmed plaintext to AppWebView.openRatingOrDashboard. A
 * transport failure dismisses the progress dialog and shows the network error.
 */
package app.ui;

import app.util.AppUtils;

import com.pritador.project.pm.AppWebView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppWebViewLoadCallback implements Callback<String> {
    public final AppWebView webView;
    public final CryptoHelper helper;

    public AppWebViewLoadCallback(AppWebView appWebView, CryptoHelper cryptoHelper) {
        this.webView = appWebView;
        this.helper = cryptoHelper;
    }

    // request completed
    @Override
    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
        AppWebView appWebView = this.webView;
        // Dismissed first so that every reply clears the progress dialog.
        appWebView.progressDialog.dismiss();
        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
            try {
                // The plaintext is trimmed before openRatingOrDashboard sees it, so leading or
                // trailing whitespace from decryption does not reach it.
                AppWebView.openRatingOrDashboard(this.webView, new String(this.helper.decrypt(apiResponse.body())).trim());
            } catch (Exception exception) {
                // Any exception from decryption or from openRatingOrDashboard is only printed, so
                // a bad payload leaves the page unchanged with the dialog already gone.
                exception.printStackTrace();
            }
        }
    }

    // request failed
    @Override
    public void onFailure(Call<String> apiCall, Throwable th) {
        AppWebView appWebView = this.webView;
        appWebView.progressDialog.dismiss();
        AppUtils.showNetworkError(this.webView);
    }
}
