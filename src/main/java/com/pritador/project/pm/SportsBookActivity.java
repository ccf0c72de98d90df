/*
 * Screen that opens a sports-book page in a WebView. onCreate picks one of three endpoints from
 * boolean intent extras and sends the stored dp_id, encrypted, with the stored bearer token. It
 * hands each reply to its own callback class, and loadSportsBook sets up the WebView and loads a
 * given URL. Both the request and loadSportsBook show the loader; the catches here dismiss it only
 * when building the request throws. Back stops and destroys the WebView before the activity
 * finishes.
 */
package com.pritador.project.pm;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pritador.game.seven.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.CryptoHelper;
import app.ui.LoadingDialogHelper;
import app.ui.PaymentUrlCallback;
import app.ui.SportsBookCallback2;
import app.ui.SportsBookChromeClient;
import app.ui.SportsBookUrlCallback;
import app.ui.SportsBookWebClient;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONObject;

import retrofit2.converter.scalars.ScalarsConverterFactory;
import s8.e_2;
import s8.x_2;

import u8.o_2;

import app.util.AppUtils;

import app.network.ApiService;

import app.common.StringUtils;

import app.client.ViewModelHelper;

public class SportsBookActivity extends BaseActivity {
    public WebView webView;

    public ApiService apiService;
    public LoadingDialogHelper loader;

    //region WebView
    public static void loadSportsBook(SportsBookActivity activity, String url) {
        // The method is static and takes the activity as a parameter, and it needs onCreate to
        // have set loader and webView first.
        activity.loader.dialog.show();
        activity.webView.getSettings().setLightTouchEnabled(true);
        activity.webView.getSettings().setJavaScriptEnabled(true);
        // Page and progress events go to SportsBookWebClient and SportsBookChromeClient, which
        // both receive this activity.
        activity.webView.setWebViewClient(new SportsBookWebClient(activity));
        activity.webView.setWebChromeClient(new SportsBookChromeClient(activity));
        activity.webView.getSettings().setLoadsImagesAutomatically(true);
        // DOM storage is turned on together with JavaScript so the loaded page can use web
        // storage.
        activity.webView.getSettings().setDomStorageEnabled(true);
        activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        activity.webView.getSettings()
                .setDefaultZoom(WebSettings.ZoomDensity.FAR);

        // Overview mode with a wide viewport fits the page width to the screen, and zoom is turned
        // off entirely.
        activity.webView.getSettings().setLoadWithOverviewMode(true);
        activity.webView.getSettings().setUseWideViewPort(true);

        activity.webView.getSettings().setBuiltInZoomControls(false);
        activity.webView.getSettings().setSupportZoom(false);

        activity.webView.loadUrl(url);
    }
    //endregion

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sports_book_layout);

        getSupportActionBar().hide();

        loader = new LoadingDialogHelper(this);
        webView = findViewById(R.id.webView);
        HttpLoggingInterceptor localHttpLoggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder httpClient = StringUtils
                .loggingClientBuilder(localHttpLoggingInterceptor, HttpLoggingInterceptor.Level.NONE, localHttpLoggingInterceptor);
        OkHttpClient client = httpClient.build();
        o_2 excluder = o_2.l;

        x_2 longPolicy = x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        e_2 gson = new e_2(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false,
                longPolicy, factories);

        xb.o_2.b_2 retrofitBuilder = StringUtils.retrofitBuilder("https://backend.example/");
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        yb.a_2 gsonFactory = StringUtils.createConverterFactory(retrofitBuilder.d, scalarsFactory, gson);
        retrofitBuilder.d.add(gsonFactory);
        retrofitBuilder.c(client);
        retrofitBuilder.b();
        apiService = ViewModelHelper.getClient(this)
                .create(ApiService.class);
        // Open jetfair links
        if (getIntent().getBooleanExtra("JETFAIR", false)) {
            try {
                loader.dialog.show();

                SharedPreferences appPreferences = AppUtils.getPreferences(this);
                // LoginCallback stored this from the login reply's dp_id. If it is null,
                // JSONObject.put removes the key and the request body becomes "{}".
                String dpId = appPreferences.getString("sp_emp_id", null);
                String token = appPreferences.getString("sp_bearer_token", null);

                CryptoHelper cryptoHelper = new CryptoHelper(this);
                JSONObject object = new JSONObject();
                object.put("dp_id", dpId);

                // The body is the JSON encrypted, encoded and trimmed; the reply goes to
                // SportsBookUrlCallback with the same cryptoHelper.
                apiService.jetfair(
                        CryptoHelper.encode(cryptoHelper.encrypt(object.toString())).trim(),
                        AppUtils.authHeader(token)
                ).enqueue(new SportsBookUrlCallback(this, cryptoHelper));

            } catch (Exception e) {
                // Only errors while building the request land here; network errors reach the
                // callback instead.
                loader.dismiss();
            }
        } else if (getIntent().getBooleanExtra("FALCON", false)) {
            try {
                loader.dialog.show();

                SharedPreferences appPreferences = AppUtils.getPreferences(this);
                String dpId = appPreferences.getString("sp_emp_id", null);
                String token = appPreferences.getString("sp_bearer_token", null);

                CryptoHelper cryptoHelper = new CryptoHelper(this);
                JSONObject object = new JSONObject();
                object.put("dp_id", dpId);

                // Same body as the JETFAIR branch, but sent to a different endpoint and handled by
                // SportsBookCallback2.
                apiService.clientAuthentication(
                        CryptoHelper.encode(cryptoHelper.encrypt(object.toString())).trim(),
                        AppUtils.authHeader(token)
                ).enqueue(new SportsBookCallback2(this, cryptoHelper));

            } catch (Exception e) {
                loader.dismiss();
            }
        } else if (getIntent().getBooleanExtra("OUR_EXCHANGE", false)) {
            try {
                loader.dialog.show();

                SharedPreferences appPreferences = AppUtils.getPreferences(this);
                String dpId = appPreferences.getString("sp_emp_id", null);
                String token = appPreferences.getString("sp_bearer_token", null);

                CryptoHelper cryptoHelper = new CryptoHelper(this);
                JSONObject object = new JSONObject();
                object.put("dp_id", dpId);

                // This reply is handled by PaymentUrlCallback rather than by one of the
                // sports-book callbacks.
                apiService.ourExchange(
                        CryptoHelper.encode(cryptoHelper.encrypt(object.toString())).trim(),
                        AppUtils.authHeader(token)
                ).enqueue(new PaymentUrlCallback(this, cryptoHelper));

            } catch (Exception e) {
                loader.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null) {
            // The WebView is stopped and destroyed before finish so its page does not keep loading
            // after the screen closes.
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
        // Runs after finish() and passes on to the dispatcher's own back handling.
        getOnBackPressedDispatcher().onBackPressed();
    }

}
