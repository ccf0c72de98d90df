/*
 * Displays one web page chosen by the type extra. live_chat, chart and live_result open fixed site
 * pages, an extra starting with the Terms_Condition prefix is shown as inline HTML, and any other
 * value is loaded directly as a URL. Every branch applies the same WebSettings and installs
 * WebPageClient, which decides per navigation whether to close the activity, hand the link to an
 * external app, upgrade http to https, or let the WebView load it. After the branch, shared
 * settings are set once more, and the loading layout is swapped for the WebView.
 */
package com.pritador.project.pm;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.network.ApiService;
import app.ui.LoadingDialogHelper;

import com.pritador.game.seven.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.client.ViewModelHelper;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import s8.e_2;
import s8.x_2;

import app.common.StringUtils;

import u8.o_2;

import app.util.AppUtils;

public class ActivityWebView extends BaseActivity {

    /**
     * Visible only while onCreate configures the view and hidden at its end; it is not tied to
     * page-load progress.
     */
    public LinearLayout loadingLayout;
    /**
     * Set only by the three fixed-page branches, so it stays "" for inline HTML and direct-URL
     * pages.
     */
    public String currentUrl = "";
    /**
     * Taken from the type extra; callers must supply it, because onCreate calls equals on it
     * without a null check.
     */
    public String pageType = "";
    public ApiService apiService;
    public LoadingDialogHelper loader;
    public WebView webView;
    private static final String TAG = "ActivityWebView";


    /**
     * setMixedContentMode at the end of onCreate needs API 21. The annotation only silences the
     * lint check and adds no runtime version guard.
     */
    @Override
    @TargetApi(21)
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview);

        this.getSupportActionBar().hide();

        loader = new LoadingDialogHelper(this);
        SharedPreferences sharedPreferences = AppUtils.getPreferences(this);

        sharedPreferences.getString("sp_emp_id", null);
        sharedPreferences.getString("sp_emp_name", null);

        HttpLoggingInterceptor logInitializer = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = StringUtils.loggingClientBuilder(logInitializer, HttpLoggingInterceptor.Level.NONE, logInitializer);
        OkHttpClient okHttpClient = builder.build();
        o_2 exclusions = o_2.l;
        x_2 longPolicy = x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap typeAdapters = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        e_2 jsonConfig = new e_2(exclusions, namingPolicy, typeAdapters, false, false, false, true, false, true, false, longPolicy, factories);

        Intent intent = getIntent();
        pageType = intent.getStringExtra("type");

        xb.o_2.b_2 apiBuilder = StringUtils.retrofitBuilder("https://gamesite.example/");
        ScalarsConverterFactory stringConverter = ScalarsConverterFactory.create();
        yb.a_2 jsonConverter = StringUtils.createConverterFactory(apiBuilder.d, stringConverter, jsonConfig);
        apiBuilder.d.add(jsonConverter);
        apiBuilder.c(okHttpClient);
        apiBuilder.b();


        apiService = ViewModelHelper.getClient(this).create(ApiService.class);

        webView = findViewById(R.id.webview_content);
        loadingLayout = (LinearLayout) findViewById(R.id.layout_view);
        // The WebView stays hidden until every setting has been applied at the end of onCreate.
        loadingLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        // Each fixed-page branch records its URL in currentUrl, loads it, and applies an identical
        // settings block. The LOAD_CACHE_ELSE_NETWORK set in each branch is overwritten by
        // LOAD_DEFAULT after the branches.
        if(pageType.equals("live_chat")){
            currentUrl = "https://gamesite.example/index.php/site/live-support-chart";
            webView.loadUrl("https://gamesite.example/index.php/site/live-support-chart");

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

            settings.setDomStorageEnabled(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setUseWideViewPort(true);
            settings.setSavePassword(true);
            settings.setSaveFormData(true);
            settings.setEnableSmoothTransition(true);

            webView.getSettings().setLoadsImagesAutomatically(true);

            webView.setWebViewClient(new WebPageClient());


        }else if(pageType.equals("chart")){
            currentUrl = "https://gamesite.example/index.php/site/chartmain";
            webView.loadUrl("https://gamesite.example/index.php/site/chartmain");

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

            settings.setDomStorageEnabled(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setUseWideViewPort(true);
            settings.setSavePassword(true);
            settings.setSaveFormData(true);
            settings.setEnableSmoothTransition(true);

            webView.getSettings().setLoadsImagesAutomatically(true);

            webView.setWebViewClient(new WebPageClient());
        }else if(pageType.equals("live_result")){
            currentUrl = "https://gamesite.example/index.php/site/domain-links";
            webView.loadUrl("https://gamesite.example/index.php/site/domain-links");

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

            settings.setDomStorageEnabled(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setUseWideViewPort(true);
            settings.setSavePassword(true);
            settings.setSaveFormData(true);
            settings.setEnableSmoothTransition(true);

            webView.getSettings().setLoadsImagesAutomatically(true);

            webView.setWebViewClient(new WebPageClient());
        }else if(pageType.startsWith("Terms_Condition : ")){

                String html = pageType.replace("Terms_Condition : ", "");
                String mimeType = "text/html; charset=utf-8";
                String encoding = "UTF-8";
                webView.loadData(html.trim(), mimeType, encoding);


                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

                settings.setDomStorageEnabled(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                settings.setUseWideViewPort(true);
                settings.setSavePassword(true);
                settings.setSaveFormData(true);
                settings.setEnableSmoothTransition(true);

                webView.getSettings().setLoadsImagesAutomatically(true);

                webView.setWebViewClient(new WebPageClient());

        } else{
            // Any other type value is treated as a URL. This is the only branch with a download
            // listener: a download link is handed to an ACTION_VIEW intent instead of being
            // fetched by the WebView.
            webView.loadUrl(pageType);
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String uri, String s1, String s2, String s3, long l) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uri));
                    startActivity(intent);
                }
            });


            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

            settings.setDomStorageEnabled(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setUseWideViewPort(true);
            settings.setSavePassword(true);
            settings.setSaveFormData(true);
            settings.setEnableSmoothTransition(true);

            webView.getSettings().setLoadsImagesAutomatically(true);

            webView.setWebViewClient(new WebPageClient());
        }





        // Runs after every branch, so for all page types the cache mode ends as LOAD_DEFAULT and
        // http content inside https pages is blocked.
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // The swap happens right after setup, without waiting for the first page to finish
        // loading.
        loadingLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);

    }


    /**
     * Every menu item is reported as handled by returning true, but only the home item closes the
     * screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }


    /**
     * An inner class, so it can call finish, start activities and dismiss the enclosing activity's
     * loader.
     */
    public class WebPageClient extends WebViewClient {
        public WebPageClient() {
            super();
        }

        /**
         * Returning true tells the WebView the URL was handled here and must not be loaded; false
         * lets the WebView load it. The prefix checks below are tried in order, and the first
         * match wins.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String host_url = uri.getHost();
            if(currentUrl.equals(host_url)){
                return false; // let the WebView load it
            }
            // A URL with this first fixed prefix closes the whole activity instead of being shown.
            if(url.startsWith("https://google.com")){
                ActivityWebView.this.finish();
                return true;
            }

            //url for facebook
            else if (url.startsWith("https://www.facebook.com")) {
                Uri naive_uri = Uri.parse(url);
                PackageManager pm = getPackageManager();
                try {
                    ApplicationInfo ai = pm.getApplicationInfo("com.facebook.katana", 0);
                    if (ai.enabled) {
                        naive_uri = Uri.parse("fb://facewebmodal/f?href=" + url);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
                Intent fb = new Intent(Intent.ACTION_VIEW, naive_uri);
                startActivity(fb);
                return true;
            }

            else if (url.startsWith("http://")) {
                url = url.replaceFirst("http", "https");
                view.loadUrl(url);
                return true;
            }

            return false;
        }

        /**
         * Called for every finished page, including redirect targets, and dismisses the loader
         * each time.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            loader.dismiss();
        }


        /**
         * Older error callback: logs the description under TAG and clears the loader.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e(TAG, "Error: " + description);
            loader.dismiss();
        }


        /**
         * The request-based overload is called for failed subresources as well as the main page.
         * Each call clears the loader without logging.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            loader.dismiss();
        }

        /**
         * HTTP error statuses are ignored here: the page shows whatever the server sent, and the
         * loader is left as it is.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

        }
    }




  /**
   * Forwards to the dispatcher, so registered back callbacks run first and the activity's default
   * back handling applies otherwise. Back does not step through WebView history.
   */
  @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

}
