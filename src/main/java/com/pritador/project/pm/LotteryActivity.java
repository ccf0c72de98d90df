/*
 * Shows a full-screen web view for the lottery game. On creation it sets up the loader and web
 * view, takes an ApiService from ViewModelHelper, and sends two encrypted, authorized requests
 * that carry the stored employee id. Their replies go to LotteryResponseCallback and
 * LotteryUrlCallback, each built with this activity and its CryptoHelper. loadWebPage is a static
 * helper that configures the activity's webView field and loads a given address, so onCreate must
 * have set loader and webView before it runs. Going back tears down the web view, finishes the
 * activity and releases the application's media player.
 */
package com.pritador.project.pm;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.client.ViewModelHelper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;
import com.pritador.game.seven.R;

import app.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.ApiService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.ui.CryptoHelper;
import app.ui.LoadingDialogHelper;
import app.ui.LotteryResponseCallback;
import app.ui.LotteryUrlCallback;
import app.ui.LotteryWebChromeClient;
import app.ui.LotteryWebViewClient;

import app.util.AppUtils;

    /**
     * The fields are public so the static loadWebPage can reach them through the activity it is
     * passed.
     */
    public class LotteryActivity extends BaseActivity {

        // API service interface for making network requests
        public ApiService apiService;
        // WebView instance
        public WebView webView;
        // Declare the reusable helper
        public LoadingDialogHelper loader;

        /**
         * Load the game external URL and configure the WebView.
         */
        public static void loadWebPage(LotteryActivity activity, String customUrl) {
            // Show loader from helper
            activity.loader.dialog.show();
            activity.webView.getSettings().setLightTouchEnabled(true);
            // JavaScript and DOM storage let the loaded page run scripts and keep local storage;
            // wide viewport plus overview mode fit the page to the screen width, and both zoom
            // switches are off so the user cannot zoom the layout.
            activity.webView.getSettings().setJavaScriptEnabled(true);
            // New client objects are built on every call, and both receive this activity, so each
            // load replaces the clients that any earlier call installed.
            activity.webView.setWebViewClient(new LotteryWebViewClient(activity));
            activity.webView.setWebChromeClient(new LotteryWebChromeClient(activity));
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
            activity.webView.getSettings().setDomStorageEnabled(true);
            activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            activity.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            activity.webView.getSettings().setLoadWithOverviewMode(true);
            activity.webView.getSettings().setUseWideViewPort(true);
            activity.webView.getSettings().setBuiltInZoomControls(false);
            activity.webView.getSettings().setSupportZoom(false);
            // Loading starts only after every setting above is applied; this method leaves the
            // loader it showed visible and never dismisses it.
            activity.webView.loadUrl(customUrl);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout has to contain R.id.webView, or findViewById below returns null and
            // loadWebPage fails on it.
            setContentView(R.layout.sports_book_layout);
            // Assumes the theme supplies a support action bar, since getSupportActionBar returns
            // null when it does not.
            getSupportActionBar().hide();

            // The loader is created before any request so both try blocks and loadWebPage can show
            // it.
            loader = new LoadingDialogHelper(this);
            webView = findViewById(R.id.webView);

            // Logging interceptor for HTTP requests and responses
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(
                    loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
            // This locally built client, Gson and Retrofit builder do not feed the service below.
            // That service comes from ViewModelHelper.getRetrofit.
            OkHttpClient client = clientBuilder.build();

            // Gson setup used by the converter factory
            Excluder excluder = Excluder.DEFAULT;
            LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
            FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
            HashMap instanceCreators = new HashMap<>();
            ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
            Gson gson = new GsonBuilder().setLenient().create();

            Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://backend.example/");
            ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
            GsonConverterFactory gsonFactory = StringUtils.createConverterFactory(builder.converterFactories(), scalarsFactory, gson);
            builder.converterFactories().add(gsonFactory);
            builder.client(client);
            builder.build();

            // Both requests below go through the service built from ViewModelHelper.getClient with
            // this context.
            apiService = ViewModelHelper.getClient(this).create(ApiService.class);

            // Both calls are enqueued asynchronously in this order, but their replies may arrive
            // in either order; each try block builds its own CryptoHelper and payload.
            try {
                // Show loader before making the API call
                loader.dialog.show();
                SharedPreferences prefs = AppUtils.getPreferences(this);
                // Get the employee ID from preferences
                String empId = prefs.getString("sp_emp_id", null);
                // Retrieve the bearer token for authorization
                String bearerToken = prefs.getString("sp_bearer_token", null);
                CryptoHelper c = new CryptoHelper(this);
                JSONObject jsonObject = new JSONObject();
                // If sp_emp_id is missing, getString returns null and org.json's put removes the
                // key, so the encrypted body becomes an empty object instead of failing here.
                jsonObject.put("dp_id", empId);

                    // The JSON is encrypted with c, encoded, trimmed and sent with the bearer
                    // header; the same c goes to the callback to handle the reply.
                    apiService.checkAccountType(
                            CryptoHelper.encode(
                                    c.encrypt(jsonObject.toString())).trim(),
                             AppUtils.authHeader(bearerToken))
                            .enqueue(new LotteryResponseCallback(this, c));

            } catch (Exception e) {
                // Only an exception while building or enqueuing reaches here; a failed call after
                // enqueue is left to the callback.
                loader.dismiss();
            }


            try {
                // Show loader before making the API call
                loader.dialog.show();
             // Retrieve app preferences instance
                SharedPreferences prefs = AppUtils.getPreferences(this);
                // Get the employee ID from preferences
                String empId = prefs.getString("sp_emp_id", null);
                // Retrieve the bearer token for authorization
                String bearerToken = prefs.getString("sp_bearer_token", null);

                CryptoHelper c = new CryptoHelper(this);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("dp_id", empId);

              // Second request with the same payload and header, answered through
              // LotteryUrlCallback.
              apiService.lottery(
                            CryptoHelper.encode(
                                    c.encrypt(jsonObject.toString())).trim(),
                            AppUtils.authHeader(bearerToken))
                            .enqueue(new LotteryUrlCallback(this, c));
            } catch (Exception e) {
                // If an exception occurs, dismiss the loader
                loader.dismiss();
            }
        }

        // Handle back button press
        @Override
        public void onBackPressed() {
            // The null check covers a back press before the field was set; loading is stopped and
            // children detached before destroy, which comes last because the view cannot be used
            // after it.
            if (webView != null) {
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
            }
            // finish replaces the default back handling; afterwards any player held by
            // MyApplication is stopped and released on leaving this screen.
            finish();
            MyApplication.getInstance().releaseMediaPlayer();
        }
    }
