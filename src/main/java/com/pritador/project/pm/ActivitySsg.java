/*
 * Loads a game page into a web view after a chain of encrypted server calls. onCreate starts two
 * requests, checkAccountType and userAddressDetails, each with an encrypted body holding the
 * stored id and a bearer-token header; each callback is handed the activity and the CryptoHelper
 * that encrypted its body. handleUserDetails builds request and requestRoot and then calls
 * fetchPaymentLink, which sends requestRoot, so that call has to come after them. A decrypted
 * reply with status "0" sets currentUrl, loads the returned link and swaps the placeholder layout
 * for the web view. WebClient then decides which later navigations stay inside the web view.
 */
package com.pritador.project.pm;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.game.seven.R;
import com.pritador.project.pm.DataModel.Request;
import com.pritador.project.pm.DataModel.Root;

import app.client.ViewModelHelper;
import app.network.ApiService;
import app.ui.ActivitySsgResponseCallback;
import app.ui.ActivitySsgUrlCallback;
import app.ui.CryptoHelper;
import app.ui.DashboardDialogListener;
import app.ui.LoadingDialogHelper;
import app.ui.MacMismatchEvent;
import app.ui.SessionLogoutEvent;
import app.util.AppUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ActivitySsg extends BaseActivity {
    // Fields
    public ApiService api;
    /**
     * Read from "sp_emp_id" in onCreate and used as the id in the registration Request; it is null
     * when that preference is missing.
     */
    public String empId;
    /**
     * One loading dialog shared by every request and by WebClient; each request shows it and each
     * callback or page event dismisses it.
     */
    public LoadingDialogHelper loader;
    /**
     * Null until handleUserDetails runs, which is the only place that sets it before
     * fetchPaymentLink sends it.
     */
    public Root requestRoot;
    public LinearLayout layoutView;
    public Request request;
    public WebView webView;
    /**
     * Empty until a reply with status "0" arrives; WebClient compares each navigation's host
     * against it.
     */
    public String currentUrl = "";

    /**
     * Parses the decrypted user-details reply, builds the registration request from it and then
     * asks for the game link. A failure to parse the reply is only logged, so no link request is
     * sent.
     */
    public static void handleUserDetails(ActivitySsg activity, String response) {
        try {
            JSONObject object = new JSONObject(response);
            // A mismatch only posts MacMismatchEvent and does not stop parsing, so the
            // registration request below is still built and sent.
            if (!object.optString("macid").equalsIgnoreCase(AppUtils.getMacId(activity))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            String firstName = object.optString("firstname");
            SharedPreferences preferences = AppUtils.getPreferences(activity);
            // Falls back to the stored "sp_emp_name" when AppUtils.isNotEmpty rejects the reply's
            // firstname, for example when the reply has "firstname":"" or no firstname key, since
            // optString then gives "".
            String name = !AppUtils.isNotEmpty(firstName) ? preferences.getString("sp_emp_name", null) : firstName;
            // The same name fills both name positions; every other argument is a constant.
            activity.request = new Request("registration", activity.empId, "INR", name, name, "1", "1");
            activity.requestRoot = new Root(activity.request);
            activity.fetchPaymentLink();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a warning dialog only when the reply's acount_type is 2. Any other value shows
     * nothing. A reply without that key, or with a value getInt can't read as an int, throws and
     * is only printed. setCancelable(false) means the dialog closes only through its Ok button,
     * whose listener gets the activity.
     */
    public static void handleAccountType(ActivitySsg activity, String response) {
        try {
            if (new JSONObject(response).getInt("acount_type") == 2) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
                builder.setCancelable(false);
                Drawable icon = activity.getResources().getDrawable(R.drawable.ic_warning_20);
                builder.setIcon(icon);
                builder.setTitle("Wallet");
                builder.setMessage("Bonus amount not applicable for casino, matka and lottery. Please use your main account.");
                builder.setPositiveButton("Ok", new DashboardDialogListener(activity));
                builder.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends requestRoot with the stored bearer token. The reply is decrypted, and only a readable
     * reply with status "0" loads a page. Every other outcome either reveals an empty web view or
     * leaves the placeholder showing.
     */
    public final void fetchPaymentLink() {
        try {
            loader.dialog.show();
            SharedPreferences prefs = AppUtils.getPreferences(this);
            String token = prefs.getString("sp_bearer_token", null);
            api.fancyGame(requestRoot, AppUtils.authHeader(token)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Dismissed before the reply is inspected, so the dialog closes on every
                    // response path, including non-2xx ones.
                    loader.dismiss();
                    if (response.isSuccessful()) {
                        String body = response.body();
                        if (body != null) {
                            try {
                                CryptoHelper crypto = new CryptoHelper(ActivitySsg.this);
                                // The body is decrypted, trimmed and parsed, and the fields are
                                // read from its nested "response" object.
                                JSONObject json = new JSONObject(new String(crypto.decrypt(body)).trim())
                                        .getJSONObject("response");
                                String link = json.getString("link");
                                // The value is discarded, but getString throws when the key is
                                // missing, so a reply without username (or token below) lands in
                                // the catch.
                                json.getString("username");
                                String status = json.getString("status");
                                json.getString("token");
                                // Any status other than "0" reaches the return below without
                                // touching visibility. For example, a reply with status "1" leaves
                                // layoutView showing and the web view hidden.
                                if (status.equals("0")) {
                                    // Set before loading, so WebClient can compare navigations of
                                    // this page against it.
                                    currentUrl = link;
                                    webView.loadUrl(link);
                                    WebSettings settings = webView.getSettings();
                                    settings.setJavaScriptEnabled(true);
                                    webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                                    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                                    settings.setDomStorageEnabled(true);
                                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                                    settings.setUseWideViewPort(true);
                                    settings.setSavePassword(true);
                                    settings.setSaveFormData(true);
                                    settings.setEnableSmoothTransition(true);
                                    webView.getSettings().setLoadsImagesAutomatically(true);
                                    webView.setWebViewClient(new WebClient());
                                    // This later call replaces the LOAD_CACHE_ELSE_NETWORK mode
                                    // set above, so LOAD_DEFAULT is the mode in effect.
                                    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                                    webView.getSettings().setDomStorageEnabled(true);
                                    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                                    // With MIXED_CONTENT_NEVER_ALLOW, an https page may not load
                                    // http subresources.
                                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                                    layoutView.setVisibility(View.GONE);
                                    webView.setVisibility(View.VISIBLE);
                                }
                                return;
                            } catch (Exception ignored) {
                                // an unreadable response falls through and shows the web view
                            }
                        }
                        // Reached when the body is null or when decrypting or parsing fails: the
                        // web view is shown with no URL loaded.
                        layoutView.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    } else {
                        // Retrofit treats any status outside 200–299 as unsuccessful; the web view
                        // is then shown without loading anything.
                        layoutView.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        try {
                            layoutView.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Called for transport failures and for errors converting the body, after
                    // which only a network error is shown.
                    loader.dismiss();
                    AppUtils.showNetworkError(ActivitySsg.this);
                }
            });
        } catch (Exception e) {
            // Covers failures thrown before enqueue returns, for example while showing the dialog
            // or reading preferences.
            layoutView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            loader.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The web view is stopped and destroyed before the activity finishes; after destroy() it
        // must not be used again.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_spade_game);
        getSupportActionBar().hide();

        loader = new LoadingDialogHelper(this);
        SharedPreferences prefs = AppUtils.getPreferences(this);
        empId = prefs.getString("sp_emp_id", null);
        prefs.getString("sp_emp_name", null);

        // API setup
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // Every request in this activity goes through this ApiService from ViewModelHelper's
        // client.
        api = ViewModelHelper.getClient(this).create(ApiService.class);
        webView = findViewById(R.id.webview_content);
        layoutView = findViewById(R.id.layout_view);

        // The account-type check and the request below are both enqueued at once, so their replies
        // may arrive in either order.
        try {
            loader.dialog.show();
            SharedPreferences prefsAcc = AppUtils.getPreferences(this);
            String dpId = prefsAcc.getString("sp_emp_id", null);
            String token = prefsAcc.getString("sp_bearer_token", null);
            CryptoHelper crypto = new CryptoHelper(this);
            JSONObject body = new JSONObject();
            // The body is {"dp_id": id}. It is encrypted, encoded and trimmed before being sent as
            // the first argument.
            body.put("dp_id", dpId);
            api.checkAccountType(
                    CryptoHelper.encode(crypto.encrypt(body.toString())).trim(),
                    AppUtils.authHeader(token)
            ).enqueue(new ActivitySsgUrlCallback(this, crypto));
        } catch (Exception e) {
            // A failure while building or encrypting the body skips this request only; the second
            // request below is still tried.
            loader.dismiss();
        }

        try {
            loader.dialog.show();
            SharedPreferences prefsAddr = AppUtils.getPreferences(this);
            String dpId = prefsAddr.getString("sp_emp_id", null);
            String token = prefsAddr.getString("sp_bearer_token", null);
            CryptoHelper crypto = new CryptoHelper(this);
            JSONObject body = new JSONObject();
            body.put("dp_id", dpId);
            api.userAddressDetails(
                    CryptoHelper.encode(crypto.encrypt(body.toString())).trim(),
                    AppUtils.authHeader(token)
            ).enqueue(new ActivitySsgResponseCallback(this, crypto));
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the activity. Every item returns true, so all selections count
        // as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Delivered on the main thread, so the web view teardown in onBackPressed runs on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSessionLogoutEvent(SessionLogoutEvent event) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Routes navigations from the loaded page: some load in place, some close the activity, and
     * some go to another app.
     */
    public class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation first makes sure the web view, not the placeholder, is visible.
            layoutView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            // getHost() returns null for URLs without a host, such as "about:blank". Those skip
            // the first branch.
            String host = Uri.parse(url).getHost();

            // Stay in the web view when the host matches the stored link
            if (host != null && host.equals(currentUrl)) {
                return false; // Allow loading
            } else if (url.startsWith("https://google.com")) {
                finish();
                return true;
            } else if (url.startsWith("https://www.facebook.com")) {
                Intent intent;
                PackageManager pm = getPackageManager();
                Uri uriUrl = Uri.parse(url);
                try {
                    if (pm.getApplicationInfo("com.facebook.katana", 0).enabled) {
                        uriUrl = Uri.parse("fb://facewebmodal/f?href=" + url);
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                intent = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(intent);
                // The external Facebook view has the link, so the web view does not load it too.
                return true;
            }
            // Every other URL loads inside the web view.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The dialog closes once a page finishes, as well as on the errors below.
            loader.dismiss();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This older error callback is only logged and closes the dialog.
            Log.e(tag, "Error: " + description);
            loader.dismiss();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            // The request-based error callback can also fire for subresources, and each call
            // dismisses the dialog.
            loader.dismiss();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Raised for any resource that answers with an HTTP error status, so one page can
            // produce several toasts.
            Toast.makeText(view.getContext(), "HTTP error " + errorResponse.getStatusCode(), Toast.LENGTH_LONG).show();
        }

    }

}
