/*
 * Shows tutorial pages in a web view. onCreate shows the loading dialog and requests the tutorial
 * URL through tutorialVideosWebview, handing the activity to TutorialsUrlCallback. loadTutorial
 * configures the web view and loads a given URL, and its client's page-finished and error hooks
 * dismiss the dialog. Back navigation destroys the web view before finishing.
 */
package com.pritador.project.pm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.client.ViewModelHelper;
import app.network.ApiService;
import app.ui.LoadingDialogHelper;
import app.ui.TutorialsUrlCallback;

import com.pritador.game.seven.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityTutorials extends BaseActivity {
    public WebView webView;

    public LoadingDialogHelper loader;
    public ApiService api;

    private final Map<String, String> links = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorials);
        getSupportActionBar().hide();

        RecyclerView rvTutorials = findViewById(R.id.rvTutorials);
        webView = findViewById(R.id.webView);

        loader = new LoadingDialogHelper(this);

        api = ViewModelHelper.getClient(this).create(ApiService.class);

        loader.dialog.show();
        api.tutorialVideosWebview().enqueue(new TutorialsUrlCallback(this));
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public final void loadTutorial(String url){
        loader.dialog.show();
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                loader.dismiss();
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(tag, "Error: " + description);
                loader.dismiss();
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                loader.dismiss();
            }
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP errors are ignored here
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                Toast.makeText(ActivityTutorials.this, message, Toast.LENGTH_SHORT).show();
                result.confirm();
                return true;
            }
        });

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // With overview mode and a wide viewport, pages are fitted to the screen width. Zoom is
        // turned off in both settings below.
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);

        // Loaded only after the clients and settings above are in place, so the first page already
        // uses them.
        webView.loadUrl(url);

    }

    @Override
    public void onBackPressed() {
        // The web view is destroyed before finishing, so it must not be touched after this.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The View parameter matches a click-handler signature; it only finishes the activity.
     */
    public void back(View v){ finish(); }

}
