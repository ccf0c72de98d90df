/*
 * Handles the reply that provides a game page for the web game activity. Once the loading dialog
 * closes, a successful body is decrypted, parsed and checked against the device MAC id. The dialog
 * then shows again while a URL loads in the activity's WebView. gameType chooses the path:
 * "softgame" builds the URL from a returned token, and any other type uses the returned url field.
 */
package app.ui;

import android.webkit.WebView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

import com.pritador.project.pm.ActivityWacGameWebView;

import org.json.JSONObject;

public class WebGameCallback implements ApiCallback<String> {
    public final ActivityWacGameWebView activity;
    public final CryptoHelper client;
    /**
     * Compared with "softgame", ignoring case, to decide how the game URL is obtained.
     */
    public final String gameType;

    public WebGameCallback(ActivityWacGameWebView activity, CryptoHelper client, String gameType) {
        this.activity = activity;
        this.client = client;
        this.gameType = gameType;
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        activity.loadingDialog.dismiss();
        if (response.isSuccessful() && response.body != null) {
            try {
                String encData = response.body;
                String plainText = new String(client.decrypt(encData)).trim();
                JSONObject jsonObject = new JSONObject(plainText);
                String macid = jsonObject.optString("macid");
                String deviceMacId = AppUtils.getMacId(activity);
                // A mismatch only posts a MacMismatchEvent; loading the game continues.
                if (!macid.equalsIgnoreCase(deviceMacId)) {
                    EventBus.getDefault().post(new MacMismatchEvent());
                }
                // The dialog reopens for the page load, and the softgame refusal branch closes it
                // again.
                activity.loadingDialog.dialog.show();
                String url;
                if("softgame".equalsIgnoreCase(gameType)){
                    String token = jsonObject.getString("token");
                    int code = jsonObject.getInt("Code");
                    // Code 203 or an empty token counts as a refusal, and the server's message
                    // shows as a long toast instead.
                    if (code != 203 && AppUtils.isNotEmpty(token)) {
                        String clientUrl = "https://gamehub.example/" + "gameiframe.php?token=" + token;
                        activity.webView.loadUrl(clientUrl);
                    } else {
                        activity.loadingDialog.dismiss();
                        AppUtils.showToast(activity, jsonObject.getString("message"), Toast.LENGTH_LONG);
                    }
                }else{
                    url = jsonObject.optString("url");
                    // The "bazar" intent extra picks out the one game whose URL is rewritten.
                    String game = activity.getIntent().getStringExtra("bazar");
                    if (game != null && game.equals("Worli-Instant")) {
                        // Everything from app= onward becomes app=PM; e.g. a url ending
                        // "?x=1&app=AB" ends "?x=1&app=PM". If app= is absent, indexOf gives -1
                        // and substring throws into the catch.
                        url = url.substring(0, url.indexOf("app=")) + "app=PM";
                    }
                    activity.webView.loadUrl(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable t) {
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
