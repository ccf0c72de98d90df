/*
 * Shows a fixed chart web page full-screen in a WebView with the action bar hidden. onCreate
 * configures and loads the page and routes later link clicks back into the same WebView. It then
 * starts ChartLoadTask, which shows a loading dialog and hides it five seconds after the
 * background step finishes. That step does no work, so the dialog's timing does not depend on how
 * far the page has loaded.
 */
package com.pritador.project.pm;

import android.annotation.SuppressLint;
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


public class PanelCharts extends BaseActivity {
    public WebView webView;
    public LoadingDialogHelper progressHelper;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_charts);

        getSupportActionBar().hide();

        webView = (WebView) findViewById(R.id.web_course_e);

        String url = "https://games.example/web/site/chartp";
        System.out.println(url);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Wide viewport plus overview mode fit the page width to the screen, and zoom is turned
        // off so the user cannot rescale it.
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);

        progressHelper = new LoadingDialogHelper(PanelCharts.this);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }


        });
        // The handler is created on the main thread in onCreate, so the delayed dismiss runs on
        // the UI thread. Both handler and progressHelper must be assigned before the task is
        // executed, because its callbacks read them.
        handler = new Handler();
        new ChartLoadTask().execute();

    }

    // Shows the loading dialog and hides it again after five seconds.
    @SuppressLint("StaticFieldLeak")
    public class ChartLoadTask extends AsyncTask<Object, Object, Object> {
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
        PanelCharts.this.finish();
    }
}
