/*
 * Second step of the bank deposit, which builds a payment request address from the three extras
 * PaymentYarDeposit.startRedirect supplies and loads it in a WebView. Links the page follows are
 * reloaded in the same WebView until one contains the return path, at which point
 * ActivityDashboard is opened instead. YarRedirectLoadTask shows the loading dialog and hides it
 * five seconds after its empty background step completes.
 */
package com.pritador.project.pm;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import app.common.StringUtils;


public class PaymentYarRedirectUrl extends BaseActivity {
    public WebView webView;
    public Handler handler;
    public LoadingDialogHelper progressHelper;
    public String amount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wac_game_view);

        getSupportActionBar().hide();
        System.out.println("Yarpay deposit redirect URL 1111111");
        webView = (WebView) findViewById(R.id.web_course_e_jodi);
        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");
        String bankCode = intent.getStringExtra("depositBankCode");
        String dp_id = intent.getStringExtra("dp_id");
        // The values are appended as given, in order, as query parameters. For example, amount
        // "500", bank code "YP_SBIN" and id "42" give the query
        // amount=500&depositBankCode=YP_SBIN&dp_id=42.
        String redirectUrl = StringUtils.newBuilder("https://pay.example/index.php/api/yaarpay-deposit?amount=").append(amount)
                .append("&depositBankCode=").append(bankCode).append("&dp_id=").append(dp_id).toString();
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
        System.out.println("Yarpay deposit redirect URL 222222");

        progressHelper = new LoadingDialogHelper(PaymentYarRedirectUrl.this);

        webView.setWebViewClient(new WebViewClient() {
            // The indexOf > -1 test matches the return path anywhere in the URL, including inside
            // query text. Returning true in both branches means the WebView never performs its own
            // load.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The payment return page sends the user back to the dashboard.
                if (url.indexOf("/index.php/api/yaar-pay-return") > -1) {
                    Intent dashboardIntent = new Intent(PaymentYarRedirectUrl.this, ActivityDashboard.class);
                    // CLEAR_TOP finishes any activities above an existing dashboard instance in
                    // the task, so both deposit screens leave the back stack.
                    dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(dashboardIntent);

                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // The handler and progressHelper are set before execute, because the task's onPreExecute
        // and onPostExecute read them.
        handler = new Handler();
        new YarRedirectLoadTask().execute();

    }

    @SuppressLint("StaticFieldLeak")
    public class YarRedirectLoadTask extends AsyncTask<Object, Object, Object> {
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
        PaymentYarRedirectUrl.this.finish();
    }
}
