/*
 * Opens a game inside a WebView. onCreate sets up the view for JavaScript, DOM storage, media that
 * plays without a tap and a wide viewport with zoom turned off. It then requests a launch URL for
 * the id, parent and provider taken from the Intent. The request body is encrypted with
 * CryptoHelper, and WebGameCallback receives that same instance together with the provider to
 * handle the reply. A SessionLogoutEvent runs the same teardown as the back button.
 */
package com.pritador.project.pm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.game.seven.R;

import app.network.ApiService;
import app.client.ViewModelHelper;
import app.ui.AlertWebChromeClient;
import app.ui.CryptoHelper;
import app.ui.LoadingDialogHelper;
import app.ui.SessionLogoutEvent;
import app.ui.WacGameWebViewClient;
import app.ui.WebGameCallback;
import app.util.AppUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ActivityWacGameWebView extends BaseActivity 
{

    public ApiService api;

    public WebView webView;
    public LoadingDialogHelper loadingDialog;

    @Override
    public void onBackPressed() {

        // The WebView is stopped and destroyed before the activity closes; the null check covers a
        // press that comes before onCreate assigned the view.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }

        finish();

        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wac_game_view);

        getSupportActionBar().hide();

        loadingDialog = new LoadingDialogHelper(this);

        webView = findViewById(R.id.web_course_e_jodi);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets page audio and video start without the user tapping first.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Wide viewport with overview mode fits the page to the screen width, and the zoom
        // settings below keep that scale fixed.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        // Page navigation goes through WacGameWebViewClient and JavaScript dialogs through
        // AlertWebChromeClient, both given this activity.
        webView.setWebViewClient(new WacGameWebViewClient(this));
        webView.setWebChromeClient(new AlertWebChromeClient(this));

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
        .baseUrl("https://games.example/")
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(client)
        .build();

        api = ViewModelHelper.getClient(this).create(ApiService.class);

        try
        {
            loadingDialog.dialog.show();

            Intent data =  getIntent();

            SharedPreferences preference_ = AppUtils.getPreferences(this);

            String emp_id = preference_.getString("sp_emp_id", null);
            String token = preference_.getString("sp_bearer_token", null);

            // All three extras are read as strings, so a missing one is sent as a missing key,
            // because JSONObject.put removes the key for a null value.
            String id = data.getStringExtra("id");
            String parent = data.getStringExtra("parent");
            String provider = data.getStringExtra("provider");

            CryptoHelper crypto = new CryptoHelper(this);

            JSONObject params = new JSONObject();
            params.put("id", id);
            params.put("parent", parent);
            params.put("provider", provider);
            // This request uses the key DP_id, while the provider-list screen sends dp_id.
            params.put("DP_id", emp_id);

            Call<String> lang = api.getGameLaunchurl(
                    CryptoHelper.encode(crypto.encrypt(params.toString())).trim(),
                    AppUtils.authHeader(token)
            );

            lang.enqueue(new WebGameCallback(this, crypto, provider));
        }
        catch (Exception ex)
        {
            // A failure while building the request only closes the dialog, which leaves the
            // WebView blank.
            loadingDialog.dismiss();
        }
    }

    public void back(View back) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSessionLogoutEvent(SessionLogoutEvent event) {
        onBackPressed();
    }

}
