/*
 * Shows JavaScript alert() messages from the lottery WebView as a short toast instead of a dialog.
 */
package app.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.pritador.project.pm.LotteryActivity;

public class LotteryWebChromeClient extends WebChromeClient {
    public final LotteryActivity activity;

    public LotteryWebChromeClient(LotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // confirm() lets the page's script continue. Returning true tells the WebView that the
        // alert was handled, so it shows no dialog of its own.
        result.confirm();
        return true;
    }
}
