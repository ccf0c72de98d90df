/*
 * Shows HTML passed in the "html_data" extra in a WebView with JavaScript and DOM storage enabled,
 * with a null base URL. It exposes WebAppInterface to page scripts under the name
 * "AndroidFunction", so a page call to submitReview returns to the dashboard. The back button and
 * the back image also return there.
 */
package com.pritador.project.pm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pritador.game.seven.R;

import app.ui.LoadingDialogHelper;
import app.ui.OpenDashboardListener;
import app.ui.RatingWebChromeClient;
import app.ui.RatingWebViewClient;

public class RatingWebViewActivity extends BaseActivity {

    public WebView webView;

    public LoadingDialogHelper loader;

    /**
     * Created with the activity on the main thread; submitReview posts to it because JavaScript
     * interface methods are called on a WebView background thread.
     */
    public final Handler handler = new Handler();

    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ratingwebviewactivity);

        getSupportActionBar().hide();

        loader = new LoadingDialogHelper(this);
        webView = findViewById(R.id.webView);
        backButton =findViewById( R.id.img_back);
        webView.getSettings().setJavaScriptEnabled(true);
        backButton.setOnClickListener(new OpenDashboardListener(RatingWebViewActivity.this));
        WebAppInterface appInterface = new WebAppInterface(this);

        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach submitReview through this name, as AndroidFunction.submitReview().
        webView.addJavascriptInterface(appInterface, "AndroidFunction");
        webView.setWebViewClient(new RatingWebViewClient(RatingWebViewActivity.this));
        webView.setWebChromeClient(new RatingWebChromeClient(RatingWebViewActivity.this));
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        String mimeType = "text/html";
        String encoding = "utf-8";
        // This is null when the extra is absent.
        String data = getIntent().getStringExtra("html_data");

        webView.loadDataWithBaseURL(null, data, mimeType, encoding, null);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished; the dashboard is brought forward
        // with CLEAR_TOP instead.
        Intent intent = new Intent(RatingWebViewActivity.this, ActivityDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public class WebAppInterface {
        /**
         * The context argument is not stored or used.
         */
        public WebAppInterface(Context c) {

        }

        @JavascriptInterface
        public void submitReview() {
            handler.post(new Runnable() {
                             public void run() {
                                 Intent intent = new Intent(RatingWebViewActivity.this, ActivityDashboard.class);
                                 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                 startActivity(intent);
                             }
                         }
            );
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
