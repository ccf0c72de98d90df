/*
 * Full-screen activity that shows a remote chart page in a WebView with a loading dialog over it.
 * onCreate sets up and loads the page, keeps link navigation inside the same WebView, and starts
 * ChartLoadTask, which shows the dialog before its empty background step and dismisses it 5 s
 * after that step finishes.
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

import androidx.appcompat.app.AppCompatActivity;

import com.pritador.game.seven.R;

import app.ui.LoadingDialogHelper;

public class JodiCharts extends AppCompatActivity {
    public WebView webView;
    public LoadingDialogHelper loadingDialog;
    public Handler h;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_jodi_charts);
        getSupportActionBar().hide();
        webView = (WebView) findViewById(R.id.web_course_e_jodi);
        System.out.println("https://charts.example/web/site/chartj");
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("https://charts.example/web/site/chartj");
        loadingDialog = new LoadingDialogHelper(this);
        // Loading the URL in the same view and returning true keeps every followed link inside
        // this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        h = new Handler();
        // Runs after loadingDialog and h are assigned, since the task's callbacks use both of
        // them.
        new ChartLoadTask().execute();

    }

    public void back(View view){
        finish();
    }

    @SuppressLint("StaticFieldLeak")
    public class ChartLoadTask extends AsyncTask<Object, Object, Object>{

        @Override
        public Object doInBackground(Object... voids) {
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The 5 s delay is fixed and does not depend on how far the page has loaded.
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            }, 5000);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.dialog.show();
        }
    }
}
