package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

/**
 * Keeps the gateway page inside the WebView, sends UPI payment links to an installed payment app
 * (its answer comes back as request 4500) and closes the loading dialog once the page is loaded.
 */
public class PaymentWebViewClient extends WebViewClient {
    public final ActivityWebViewPaymentGateway activity;

    public PaymentWebViewClient(ActivityWebViewPaymentGateway activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs each time any page finishes loading, so the dialog closes after the first one.
        activity.loadingDialog.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Only these prefixes leave the WebView; matching is case-sensitive, so an upper-case
        // scheme loads in the page.
        if (str.startsWith("upi:") || str.startsWith("phonepe:") || str.startsWith("paytmmp:") || str.startsWith("gpay:") || str.startsWith("bhim:")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(str));
            // The resolve check avoids starting an intent that no installed app can handle.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(Intent.createChooser(intent, "Pay using"), 4500);
            } else {
                Toast.makeText(activity, "No UPI app found! Please Install to Proceed!", Toast.LENGTH_LONG).show();
            }
            // True is returned on both branches, so the WebView never tries to load a payment
            // scheme itself.
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, str);
    }
}
