/*
 * Loads the address passed in the "url" extra in a WebView and watches its navigation for the
 * payment return page. Each link the page follows is reloaded in the same WebView, except one
 * whose address contains the return path, which opens ActivityDashboard instead.
 * RupeeRedirectLoadTask shows the loading dialog while the page starts and hides it five seconds
 * after its background step, which does no work, completes.
 */
package com.pritador.project.pm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritador.game.seven.R;

import app.ui.LoadingDialogHelper;


public class PaymentRupeeRedirectUrl extends BaseActivity {
    public WebView webView;
    public LoadingDialogHelper progressHelper;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wac_game_view);

        getSupportActionBar().hide();

        webView = (WebView) findViewById(R.id.web_course_e_jodi);

        // The launching activity must supply this extra, and it is passed unchanged to loadUrl.
        String redirectUrl = getIntent().getStringExtra("url");
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(redirectUrl);


        progressHelper = new LoadingDialogHelper(PaymentRupeeRedirectUrl.this);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri.parse(url);


                // The payment return page sends the user back to the dashboard.
                if (url.indexOf("index.php/api/ruppe-return") > -1) {
                    Intent dashboardIntent = new Intent(PaymentRupeeRedirectUrl.this, ActivityDashboard.class);
                    // If a dashboard instance already exists in the task, CLEAR_TOP finishes the
                    // activities stacked above it, so the payment screens are removed instead of
                    // staying on the back stack.
                    dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(dashboardIntent);

                } else {
                    view.loadUrl(url);
                }
                // Returning true in both branches stops the WebView from loading the URL itself,
                // so the return page is never displayed here.
                return true;
            }
        });
        handler = new Handler();
        new RupeeRedirectLoadTask().execute();

    }

    @SuppressLint("StaticFieldLeak")
    public class RupeeRedirectLoadTask extends AsyncTask<Object, Object, Object> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressHelper.dialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressHelper.dismiss();
                }
            }, 5000);
        }
    }

    public void back(View v) {
        PaymentRupeeRedirectUrl.this.finish();
    }
}
