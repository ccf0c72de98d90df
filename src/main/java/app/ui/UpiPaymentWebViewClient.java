/*
 * WebViewClient for InstantDepositWebViewFragment that hands payment-app links to an external app
 * through a chooser and keeps all other links inside the WebView. The fragment's loadingDialog is
 * dismissed when a page finishes.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pritador.project.pm.InstantDepositWebViewFragment;

import java.util.HashMap;

public class UpiPaymentWebViewClient extends WebViewClient {
    public final InstantDepositWebViewFragment fragment;

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        this.fragment.loadingDialog.dismiss();
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Payment app links are handed to an external app; everything else stays in the WebView
        if (str.startsWith("upi:") || str.startsWith("phonepe:") || str.startsWith("paytmmp:") || str.startsWith("gpay:") || str.startsWith("bhim:")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(str));
            Intent createChooser = Intent.createChooser(intent, "Pay using");
            // The check is made on the plain VIEW intent, not the chooser. When no app can open
            // it, a toast is shown and nothing is launched.
            if (intent.resolveActivity(this.fragment.j().getPackageManager()) != null) {
                // The "am" query value from parseQuery is stored as the fragment's amount before
                // launch with request code 4500. It is null when the link has no am parameter, and
                // the cast needs parseQuery to return a HashMap.
                this.fragment.amount = (String) ((HashMap) this.fragment.parseQuery(str)).get("am");
                this.fragment.startActivityForResult(createChooser, 4500);
            } else {
                Toast.makeText(this.fragment.j(), "No UPI app found! Please Install to Proceed!", 1).show();
            }
            return true;
        }
        webView.loadUrl(str);
        return true;
    }

    public UpiPaymentWebViewClient(InstantDepositWebViewFragment instantDepositWebViewFragment) {
        this.fragment = instantDepositWebViewFragment;
    }
}
