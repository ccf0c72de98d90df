/*
 * Handles the reply that supplies a page URL for AppWebView. A successful, non-null body is
 * decrypted into JSON. A MacMismatchEvent is posted on the default EventBus when the reply's macid
 * differs, ignoring case, from AppUtils.getMacId. The reply's url field is then loaded in the
 * embedded WebView. A transport failure shows the network error instead.
 */
package app.ui;

import app.util.AppUtils;

import com.pritador.project.pm.AppWebView;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppWebViewUrlCallback implements Callback<String> {
    public final AppWebView webView;
    public final CryptoHelper helper;

    public AppWebViewUrlCallback(AppWebView appWebView, CryptoHelper cryptoHelper) {
        this.webView = appWebView;
        this.helper = cryptoHelper;
    }

    // request completed
    @Override
    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
        AppWebView appWebView = this.webView;
        // Dismissed first so that every reply path, including failures, removes the progress dialog.
        appWebView.progressDialog.dismiss();
        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
            try {
                JSONObject jSONObject = new JSONObject(new String(this.helper.decrypt(apiResponse.body())).trim());
                // device id differs from the one the server knows
                if (!jSONObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(this.webView))) {
                    // Posting the event does not end this method; the URL below is still loaded
                    // after a mismatch.
                    EventBus.getDefault().post(new MacMismatchEvent());
                }
                String optString = jSONObject.optString("url");
                // The go-to text is hidden (8 is View.GONE), and a progress dialog is shown again
                // so it covers the page load started next.
                this.webView.goToUpiText.setVisibility(8);
                this.webView.progressDialog.dialog.show();
                this.webView.webView.loadUrl(optString);
            } catch (Exception exception) {
                // JSON parsing or decryption failures are only printed, so no page is loaded and
                // nothing is shown to the user.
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
