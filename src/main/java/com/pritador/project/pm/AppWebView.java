/*
 * Hosts a WebView for game and payment pages, picking what to load from the "type" intent extra.
 * onCreate configures the WebView and exposes a JsInterface as AndroidFunction. It then either
 * loads "game_url" directly or, for casino and SSG types, asks ApiService for a launch URL with an
 * encrypted JSON body that AppWebViewUrlCallback handles. The page can call
 * AndroidFunction.doneClick(), which sends an encrypted payment feedback request answered through
 * AppWebViewLoadCallback. openRatingOrDashboard turns a JSON response into either the rating
 * screen or the dashboard.
 */
package com.pritador.project.pm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritador.game.seven.R;

import app.ui.AlertWebChromeClient2;
import app.ui.AppWebViewLoadCallback;
import app.ui.AppWebViewUrlCallback;
import app.ui.CryptoHelper;
import app.ui.LoadingDialogHelper;
import app.ui.WebPageClient;

import app.util.AppUtils;
import app.network.ApiService;
import app.client.ViewModelHelper;

import org.json.JSONObject;

public class AppWebView extends BaseActivity {
    public WebView webView;
    public LoadingDialogHelper progressDialog;
    public ApiService apiService;
    public TextView goToUpiText;
    public RelativeLayout overlayView;
    /**
     * Replaced in onCreate by the "type" extra, which is then switched on; if that extra is absent
     * the value is null and the switch throws NullPointerException.
     */
    public String gameType = "";
    public static final int DEFAULT_CODE = 0;

    /**
     * Created during construction on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    public final Handler handler = new Handler();

    /**
     * Code 200 opens RatingWebViewActivity with the "html" string, and any other code returns to
     * ActivityDashboard with CLEAR_TOP. Unparsable JSON or a missing "Code" or "html" is only
     * printed, and nothing opens.
     */
    public static void openRatingOrDashboard(AppWebView instance, String responseBody) {

        try {
            JSONObject jsonObj = new JSONObject(responseBody);
            int code = jsonObj.getInt("Code");
            if (code == 200) {
                String html = jsonObj.getString("html");
                Intent intentForRating = new Intent(instance, RatingWebViewActivity.class);
                intentForRating.putExtra("html_data", html);
                instance.startActivity(intentForRating);
            } else {
                Intent intent = new Intent(instance, ActivityDashboard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                instance.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        if (webView != null) {
            // The WebView is stopped, emptied and destroyed before the activity finishes, so no
            // page keeps loading in the background.
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
        getOnBackPressedDispatcher().onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        getSupportActionBar().hide();

        webView = findViewById(R.id.wvContainer);
        goToUpiText = findViewById(R.id.tvGoToUpi);
        overlayView = findViewById(R.id.rlOverlayView);
        gameType = getIntent().getStringExtra("type");
        apiService = ViewModelHelper.getClient(this).create(ApiService.class);

        progressDialog = new LoadingDialogHelper(this);
        // Shown before anything loads; within this class it is dismissed only on the error paths.
        progressDialog.dialog.show();

        JsInterface jsInterface = new JsInterface(AppWebView.this);

        webView.getSettings().setJavaScriptEnabled(true);
        // The page reaches the bridge as AndroidFunction, and only @JavascriptInterface methods
        // are callable from it.
        webView.addJavascriptInterface(jsInterface, "AndroidFunction");
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new AlertWebChromeClient2(this));

        // A type not listed below loads nothing and leaves the loading dialog up.
        switch (gameType) {

            case "Matka":
            case "King Bazar":
            case "Crazy Matka":
            case "Regular Bazar":
            case "Star Line Bazar":
            case "ManualDepositRpUpi":
            case "Wac":
                goToUpiText.setVisibility(View.GONE);
                webView.loadUrl(getIntent().getStringExtra("game_url"));
                break;

            case "ScannerPhonePayBusiness":
                goToUpiText.setVisibility(View.GONE);
                overlayView.setVisibility(View.VISIBLE);
                // Clearing FLAG_SECURE lets this window be captured in screenshots, and the
                // overlay view is made visible for this type only.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                webView.loadUrl(getIntent().getStringExtra("game_url"));
                break;

            case "InstantDeposit":
                goToUpiText.setVisibility(View.VISIBLE);
                // "game_url_type" must be present. Any value other than "url" means "game_url"
                // holds an HTML document, loaded as UTF-8 data instead of fetched.
                if (!getIntent().getStringExtra("game_url_type").equals("url")) {
                    webView.loadData(getIntent().getStringExtra("game_url"), "text/html; charset=utf-8", "UTF-8");
                } else {
                    webView.loadUrl(getIntent().getStringExtra("game_url"));
                }
                break;

            case "Casino_Game":
            case "SSG":
                try {
                    progressDialog.dialog.show();
                    Intent intent = getIntent();

                    SharedPreferences pref = AppUtils.getPreferences(AppWebView.this);
                    String dpEmpId = pref.getString("sp_emp_id", null);
                    String bearerToken = pref.getString("sp_bearer_token", null);

                    String id = intent.getStringExtra("id");
                    String parent = intent.getStringExtra("parent");
                    String provider = intent.getStringExtra("provider");

                    CryptoHelper cryptoHelper = new CryptoHelper(this);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", id);
                    jsonObject.put("parent", parent);
                    jsonObject.put("provider", provider);
                    jsonObject.put("DP_id", dpEmpId);

                    // The body is the JSON encrypted by CryptoHelper, then encoded and trimmed,
                    // and the same helper instance goes to the callback with the request.
                    apiService.getGameLaunchurl(CryptoHelper.encode(cryptoHelper.encrypt(jsonObject.toString())).trim(), AppUtils.authHeader(bearerToken))
                            .enqueue(new AppWebViewUrlCallback(AppWebView.this, cryptoHelper));

                } catch (Exception e) {
                    // Any failure while building the request only closes the dialog, leaving the
                    // WebView empty.
                    progressDialog.dismiss();
                }
                break;

        }
    }

    public class JsInterface {

        /**
         * The context argument is not kept; the class reaches the activity through its enclosing
         * instance.
         */
        public JsInterface(Context c) {

        }

        @JavascriptInterface
        public void doneClick() {
            // JavaScript bridge calls arrive on a WebView background thread, so the work is posted
            // to the main-thread handler before it touches the dialog.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {

                        progressDialog.dialog.show();
                        SharedPreferences pref = AppUtils.getPreferences(AppWebView.this);
                        String dpEmpId = pref.getString("sp_emp_id", null);
                        String bearerToken = pref.getString("sp_bearer_token", null);
                        CryptoHelper cryptoHelper = new CryptoHelper(AppWebView.this);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("dp_id", dpEmpId);
                        jsonObject.put("appname", "playmatka");
                        // Same encrypt-encode-trim scheme as the launch request, with a fixed
                        // "appname" beside the stored id.
                        apiService.paymentFeedbackForm(CryptoHelper.encode(cryptoHelper.encrypt(jsonObject.toString())).trim(), AppUtils.authHeader(bearerToken))
                                .enqueue(new AppWebViewLoadCallback(AppWebView.this, cryptoHelper));
                    } catch (Exception e) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

}
