/*
 * Turns JavaScript alerts in the payment gateway WebView into short toasts with the alert's
 * message.
 */
package app.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

public class PaymentWebChromeClient extends WebChromeClient {
    public final ActivityWebViewPaymentGateway activity;

    public PaymentWebChromeClient(ActivityWebViewPaymentGateway activityWebViewPaymentGateway) {
        this.activity = activityWebViewPaymentGateway;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        // Confirming the result and returning true tells the WebView the alert is handled, so no
        // native dialog appears and the page's script carries on.
        result.confirm();
        return true;
    }
}
