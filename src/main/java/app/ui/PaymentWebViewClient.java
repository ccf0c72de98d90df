package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

/**
 * Keeps the gateway page inside the WebView and closes the loading dialog once the page is loaded.
 */
public class PaymentWebViewClient extends WebViewClient {
    public final ActivityWebViewPaymentGateway activity;

    public PaymentWebViewClient(ActivityWebViewPaymentGateway activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingDialog.dismiss();
    }
}
