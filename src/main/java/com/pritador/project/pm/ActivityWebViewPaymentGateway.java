/*
 * Loads a deposit payment page into a WebView after collecting the device location, and offers two
 * other deposit options whose visibility, merchant details and how-to videos come from the server.
 * onCreate sends encrypted requests for the how-to videos and the gateway show/hide list, then
 * either calls fetchLocation or asks for location permission. fetchLocation fills latitude,
 * longitude and the address fields, then calls sendDepositRequest, which posts them with amount
 * and empId and loads the decrypted HTML into webView. The static helpers take a raw response
 * string and write into the given activity's fields and views. The page calls back into the
 * activity through the WebAppInterface bridge, and request codes 1221 and 10001 route permission
 * and settings results back into fetchLocation.
 */
package com.pritador.project.pm;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import app.client.ViewModelHelper;

import app.network.ApiService;

import app.ui.CryptoHelper;
import app.ui.FinishActivityClick;
import app.ui.GatewayDialogDismissListener;
import app.ui.PaymentGatewayCallback;
import app.ui.LocationPermissionDialogListener2;
import app.ui.LoadingDialogHelper;
import app.ui.OpenLocationSettingsListener;
import app.ui.PaymentResultCallback;
import app.ui.PaymentGatewayCallback4;
import app.ui.PaymentGatewayDialogListener;
import app.ui.PaymentWebChromeClient;
import app.ui.PaymentWebViewClient;
import app.ui.PaymentLinkCallback3;
import app.ui.PaymentGatewayCallback3;

import app.util.AppUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.game.seven.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityWebViewPaymentGateway extends BaseActivity implements LocationListener {

    public ImageView backButton;
    public WebView webView;
    public TextView walletText;
    /**
     * amount is the "AMOUNT" intent extra and stays null if the extra is absent; city, state,
     * country and postalCode stay null until a geocoder lookup succeeds.
     */
    public String amount, empId, city, state, country, postalCode;
    /**
     * A value of exactly 0 means no fix yet, and sendDepositRequest then falls back to the cached
     * "sp_location" value.
     */
    public double latitude = 0, longitude = 0;
    public LoadingDialogHelper loadingDialog;
    public ApiService apiService;
    public LocationManager locationManager;
    public Location lastLocation;
    public boolean gpsEnabled = false, networkEnabled = false;
    public LocationRequest locationRequest;
    /**
     * Toggle state for the two how-to panels; each press method flips its flag and sets the label,
     * visibility and loaded page to match.
     */
    public boolean phonePayExpanded, ourUpiExpanded;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted here run
     * on the UI thread; the JavaScript bridge methods use it for their UI work.
     */
    public final Handler handler = new Handler();
    /**
     * The merchant fields are filled by parseOurUpiDetails, and pressOurUpi opens the UPI screen
     * only when all four are non-empty.
     */
    public String ourUpiVideoUrl, phonePayVideoUrl,
            merchantName, merchantCode, paymentNote, upiId;

    public LinearLayout ourUpiLayout, phonePayLayout;
    public WebView ourUpiVideoView, phonePayVideoView;
    public TextView ourUpiHowToText, phonePayHowToText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_payment_gateway);

        getSupportActionBar().hide();

        webView = findViewById(R.id.webView);
        backButton = findViewById(R.id.img_back);
        walletText = findViewById(R.id.txt_wallet_amount);
        ourUpiLayout = findViewById(R.id.layoutOurUpi);
        phonePayLayout = findViewById(R.id.layoutPhonePayBusiness);
        ourUpiHowToText = findViewById(R.id.tvHowToPlay);
        phonePayHowToText = findViewById(R.id.tvHowToPlayPhonePayBusiness);
        ourUpiVideoView = findViewById(R.id.wvVideoView);
        phonePayVideoView = findViewById(R.id.wvVideoViewPb);
        ourUpiVideoView.getSettings().setJavaScriptEnabled(true);

        backButton.setOnClickListener(new FinishActivityClick(this));

        Intent intent = getIntent();
        amount = intent.getStringExtra("AMOUNT");
        SharedPreferences preferences = AppUtils.getPreferences(this);
        // With no stored id, empId is null, and JSONObject.put with a null value removes the key,
        // so "dp_id" is missing from every payload built from it.
        empId = preferences.getString("sp_emp_id", null);
        loadingDialog = new LoadingDialogHelper(this);
        apiService = ViewModelHelper.getClient(this).create(ApiService.class);

        //Calling api for how to deposit video
        try {
            // Each request turns its JSON payload into a string, encrypts it, encodes it and trims
            // it; the same CryptoHelper goes to the callback so the callback can use it on the
            // response.
            loadingDialog.dialog.show();
            CryptoHelper crypto = new CryptoHelper(this);
            JSONObject obj = new JSONObject();
            // The two video requests differ only in this "deposittype" value and in the callback
            // class that receives the reply.
            obj.put("deposittype", "OurUpi");
            apiService.howToDepositVideos(CryptoHelper.encode(crypto.encrypt(obj.toString())).trim())
                    .enqueue(new PaymentGatewayCallback4(this, crypto));
        } catch (Exception e) {
            loadingDialog.dismiss();
        }

        //Calling api for how to deposit video
        try {
            loadingDialog.dialog.show();
            CryptoHelper crypto = new CryptoHelper(this);
            JSONObject obj = new JSONObject();
            obj.put("deposittype", "phonePeBusiness");
            apiService.howToDepositVideos(CryptoHelper.encode(crypto.encrypt(obj.toString())).trim())
                    .enqueue(new PaymentLinkCallback3(this, crypto));
        } catch (Exception e) {
            loadingDialog.dismiss();
        }

        // The bridge is exposed to page scripts as the global "AndroidFunction"; only its
        // @JavascriptInterface methods can be called from the page.
        WebAppInterface webAppInterface = new WebAppInterface(this);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(webAppInterface, "AndroidFunction");
        webView.setWebViewClient(new PaymentWebViewClient(this));
        webView.setWebChromeClient(new PaymentWebChromeClient(this));
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The page is laid out at a wide viewport and scaled to fit the screen, with all zooming
        // turned off.
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);

        loadingDialog.dialog.show();
        apiService.ourUpiShowHide().enqueue(new PaymentGatewayCallback(this));

        // Location comes before the deposit page: with permission granted fetchLocation runs now,
        // otherwise the request uses code 1221, which onRequestPermissionsResult matches.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            fetchLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1221);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wallet balance is requested again each time the screen returns to the foreground,
        // sending the stored bearer token through AppUtils.authHeader.
        try {
            loadingDialog.dialog.show();
            CryptoHelper crypto = new CryptoHelper(this);
            JSONObject obj = new JSONObject();
            obj.put("dp_id", empId);
            String token = AppUtils.getPreferences(this).getString("sp_bearer_token", null);
            apiService.walletBalance(CryptoHelper.encode(crypto.encrypt(obj.toString())).trim(),
                    AppUtils.authHeader(token)).enqueue(new PaymentGatewayCallback3(this, crypto));
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only a response with Code 200 changes anything. getString throws on a missing key, and the
     * catch stops at that point: if "note" is missing, name and mcode are set but note and upi_id
     * keep their earlier values.
     */
    public static void parseOurUpiDetails(ActivityWebViewPaymentGateway gateway, String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getInt("Code") == 200) {
                JSONObject data = object.getJSONObject("data");
                gateway.merchantName = data.getString("name");
                gateway.merchantCode = data.getString("mcode");
                gateway.paymentNote = data.getString("note");
                gateway.upiId = data.getString("upi_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 200 opens RatingWebViewActivity with the "html" text; any other code returns to
     * ActivityDashboard, where CLEAR_TOP closes the activities above an existing dashboard in the
     * task. A response that cannot be parsed does nothing.
     */
    public static void openRatingOrDashboard(ActivityWebViewPaymentGateway gateway, String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getInt("Code") == 200) {
                String html = object.getString("html");
                Intent intent = new Intent(gateway, RatingWebViewActivity.class);
                intent.putExtra("html_data", html);
                gateway.startActivity(intent);
            } else {
                Intent intent = new Intent(gateway, ActivityDashboard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                gateway.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * optString turns a numeric Code into text, so 200 and "200" both match. The balance is shown
     * and cached under "sp_wallet".
     */
    public static void updateWalletBalance(ActivityWebViewPaymentGateway gateway, String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.optString("Code").equals("200")) {
                String balance = object.optString("data");
                gateway.walletText.setText(balance);
                SharedPreferences.Editor editor = AppUtils.getPreferences(gateway).edit();
                editor.putString("sp_wallet", balance);
                editor.apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry 0 of "data" controls the OurUpi layout and entry 1 the PhonePe Business layout, with
     * status 1 meaning visible. If the array has one entry, reading entry 1 throws and the PhonePe
     * layout keeps its current visibility.
     */
    public static void applyGatewayVisibility(ActivityWebViewPaymentGateway gateway, String response) {
        try {
            JSONArray array = new JSONObject(response).getJSONArray("data");
            if (array.getJSONObject(0).getInt("status") == 1) {
                gateway.ourUpiLayout.setVisibility(View.VISIBLE);
                // The UPI list is requested only when the OurUpi option is shown.
                gateway.loadingDialog.dialog.show();
                gateway.apiService.abUpiList().enqueue(new PaymentResultCallback(gateway));
            } else {
                gateway.ourUpiLayout.setVisibility(View.GONE);
            }
            if (array.getJSONObject(1).getInt("status") == 1) {
                gateway.phonePayLayout.setVisibility(View.VISIBLE);
            } else {
                gateway.phonePayLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page scripts call these methods on a WebView thread rather than the main thread, which is
     * why the methods that change views or start the dashboard post through handler.
     */
    public class WebAppInterface {

        public WebAppInterface(Context context) {
        }

        @JavascriptInterface
        public void finishClick() {
            ActivityWebViewPaymentGateway.this.finish();
        }

        @JavascriptInterface
        public void gotobankdetails() {
            Intent intent = new Intent(ActivityWebViewPaymentGateway.this, ActivityBankDetails.class);
            startActivity(intent);
            ActivityWebViewPaymentGateway.this.finish();
        }

        @JavascriptInterface
        public void doneClick() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(ActivityWebViewPaymentGateway.this, ActivityDashboard.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void hideOurApiClick() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ourUpiLayout.setVisibility(View.GONE);
                    phonePayLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Request 4500 returns a "response" extra of '&'-separated key=value pairs; for example
     * "Status=Success&TxnId=9" becomes {Status: Success, TxnId: 9}, and a repeated key keeps its
     * last value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4500) {
            if (data != null) {
                String response = data.getStringExtra("response");
                if (response == null) {
                    Log.d(tag, "Payment Response is null");
                } else {
                    String[] dataList = response.split("&");
                    HashMap<String, String> hashMap = new HashMap<>();
                    for (String str : dataList) {
                        // The -1 limit keeps empty values, so "Note=" yields the key Note with an
                        // empty string.
                        String[] indDataList = str.split("=", -1);
                        hashMap.put(indDataList[0], indDataList[1]);
                    }

                    String msg = "";
                    // A missing Status key makes get() return null; it is then treated as a
                    // failed transaction.
                    String txnStatus = hashMap.get("Status");
                    if (txnStatus == null) {
                        txnStatus = "";
                    }
                    // The match ignores case, so "SUCCESS" also counts; any other value, including
                    // empty, is reported as failed.
                    if (txnStatus.equalsIgnoreCase("Success")) {
                        msg = "Your transaction is success";
                    } else {
                        msg = "Your transaction is failed";
                    }

                    // The dialog cannot be cancelled, so it closes only through the Ok button's
                    // PaymentGatewayDialogListener.
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder.setCancelable(false);
                    builder.setIcon(getResources().getDrawable(R.drawable.ic_payment_processing));
                    builder.setTitle("Payment Status");
                    builder.setMessage(msg);
                    builder.setPositiveButton("Ok", new PaymentGatewayDialogListener(ActivityWebViewPaymentGateway.this));
                    builder.create().show();
                }
            } else {
                Log.e(tag, "Intent Data is null. User cancelled");
            }
        } else if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchLocation();
                    }
                }, 3000);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission is checked again rather than read from grantResults. On denial, a
        // rationale-eligible state gets LocationPermissionDialogListener2 and otherwise
        // OpenLocationSettingsListener; both dialogs show the same text.
        if (requestCode == 1221) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                fetchLocation();
            } else {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                builder.setCancelable(false);
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                    builder.setTitle("Location Permission");
                    builder.setMessage("Allow location permission");
                    builder.setPositiveButton("Ok", new LocationPermissionDialogListener2(ActivityWebViewPaymentGateway.this));
                } else {
                    builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                    builder.setTitle("Location Permission");
                    builder.setMessage("Allow location permission");
                    builder.setPositiveButton("Ok", new OpenLocationSettingsListener(ActivityWebViewPaymentGateway.this));
                }
                builder.create().show();
            }
        }
    }


    /**
     * Reads a location and address, then sends the deposit request. With both providers off it
     * only asks to change the location settings, and that path comes back here through request
     * code 10001.
     */
    public void fetchLocation() {

        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!gpsEnabled && !networkEnabled) {
                requestLocationSettings();
            } else {
                if (networkEnabled) {
                    try {
                        // Updates are registered every 60000 ms or 10 m, but onLocationChanged is
                        // empty, so only the last known location read just after is used.
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                60000L,
                                10.0F, ActivityWebViewPaymentGateway.this);
                        if (locationManager != null) {
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                            if (lastLocation != null) {
                                latitude = (lastLocation.getLatitude());
                                longitude = (lastLocation.getLongitude());
                                // Cached as "lat,lng", for example "19.07,72.87", which
                                // sendDepositRequest can split and parse back.
                                String latLng = latitude + "," + longitude;
                                SharedPreferences.Editor editor = AppUtils.getPreferences(this).edit();
                                editor.putString("sp_location", latLng);
                                editor.apply();
                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                // GPS is tried only when the network provider left lastLocation null. Because
                // lastLocation is a field, a fix from an earlier call also skips this step.
                if (gpsEnabled && lastLocation == null) {
                    try {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                60000L,
                                10.0F, ActivityWebViewPaymentGateway.this);
                        if (locationManager != null) {
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);

                            if (lastLocation != null) {
                                latitude = (lastLocation.getLatitude());
                                longitude = (lastLocation.getLongitude());

                                String latLng = latitude + "," + longitude;
                                SharedPreferences.Editor editor = AppUtils.getPreferences(this).edit();
                                editor.putString("sp_location", latLng);
                                editor.apply();

                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }

                // A mock location shows a dialog that cannot be cancelled and returns before any
                // deposit request is sent.
                if (AppUtils.isMockLocation(lastLocation)) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder.setCancelable(false);
                    builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                    builder.setTitle("App Exit");
                    builder.setMessage("Mock location is enabled in your device. Please turn it off to use this app.");
                    builder.setPositiveButton("Ok", new GatewayDialogDismissListener(ActivityWebViewPaymentGateway.this));
                    builder.create().show();
                    return;
                }

                // With no fix, latitude and longitude are still 0, and the geocoder is asked about
                // that point.
                Geocoder geocoder = new Geocoder(this, Locale.US);
                List<Address> addresses = null;
                try {
                    // An IOException leaves addresses null, so the address fields keep their
                    // earlier values, which stay null if no lookup has succeeded.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    city = address.getLocality();
                    state = address.getAdminArea();
                    country = address.getCountryName();
                    postalCode = address.getPostalCode();
                    // Locations outside India are sent with placeholder city and state
                    if(!country.equalsIgnoreCase("India")) {
                        city = "XyzAbc";
                        state= "XyzAbc";
                    }

                }

                // The request is sent even without a resolved address; null address fields are
                // left out of the payload by JSONObject.put.
                sendDepositRequest();
            }

        } catch (Exception e) {
            // Any other exception here ends the method without a deposit request.
            e.printStackTrace();
        }
    }


    public final void sendDepositRequest() {
        try {
            loadingDialog.dialog.show();
            SharedPreferences preferences = AppUtils.getPreferences(this);
            // Either coordinate at exactly 0 triggers the fallback. "19.07,72.87" splits into two
            // parts and is parsed; the empty default splits into one part, so both stay 0. A
            // malformed number throws and lands in the outer catch.
            if (latitude == 0 || longitude == 0) {
                String latLng = preferences.getString("sp_location", "");
                String[] split = latLng.split(",");
                if (split.length >= 2) {
                    String lat = split[0].trim();
                    String lng = split[1].trim();
                    latitude = Double.parseDouble(lat);
                    longitude = Double.parseDouble(lng);
                }
            }

            CryptoHelper crypto = new CryptoHelper(this);
            String token = preferences.getString("sp_bearer_token", null);

            JSONObject obj = new JSONObject();
            obj.put("dp_id", empId);
            obj.put("amount", amount);
            obj.put("appname", "playmatka");
            obj.put("lat", latitude);
            obj.put("lng", longitude);
            obj.put("geocity", city);
            obj.put("geostate", state);
            obj.put("geocountry", country);
            obj.put("geopincode", postalCode);
            String enc_val = CryptoHelper.encode(crypto.encrypt(obj.toString())).trim();
            // The response body is encrypted; once decrypted it is JSON whose "data" string is
            // HTML, loaded with no base URL.
            Call<String> call = apiService.launchPaymentGateways(enc_val, AppUtils.authHeader(token));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loadingDialog.dismiss();
                    // A non-2xx status, an empty body or a decryption or JSON error only dismisses
                    // the dialog.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                String html_data = new String(crypto.decrypt(response.body())).trim();

                                try {
                                    JSONObject json = new JSONObject(html_data);
                                    // The loading dialog is shown again while the HTML page loads.
                                    loadingDialog.dialog.show();
                                    webView.loadDataWithBaseURL(null, json.getString("data"), "text/html", "utf-8", null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loadingDialog.dismiss();
                    AppUtils.showNetworkError(ActivityWebViewPaymentGateway.this);
                }
            });
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // locationManager is null if fetchLocation never ran; otherwise this stops the updates
        // registered there.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * The four LocationListener callbacks are required by the interface and left empty, so live
     * updates are ignored.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    public void pressPhonePayBusiness(View view) {
        Intent intent = new Intent(ActivityWebViewPaymentGateway.this, PhonePayBusinessActivity.class);
        // The amount received from the intent is passed on unchanged as text.
        intent.putExtra("AMOUNT", String.valueOf(amount));
        startActivity(intent);
    }


    /**
     * Collapsing loads about:blank, which replaces the video page so its playback stops; expanding
     * loads phonePayVideoUrl again.
     */
    public void pressPhonePayBusinessHowToDeposit(View view) {
        if (phonePayExpanded) {
            phonePayExpanded = false;
            phonePayHowToText.setText("HOW TO DEPOSIT");
            phonePayVideoView.setVisibility(View.GONE);
            phonePayVideoView.loadUrl("about:blank");
        } else {
            phonePayExpanded = true;
            phonePayHowToText.setText("HIDE");
            phonePayVideoView.setVisibility(View.VISIBLE);
            phonePayVideoView.loadUrl(phonePayVideoUrl);
        }
    }

    public void pressOurUpi(View view) {
        // All four merchant fields from parseOurUpiDetails must be non-empty; otherwise a "Gateway
        // not Active" toast is shown.
        if (AppUtils.isNotEmpty(merchantName, merchantCode, paymentNote, upiId)) {
            Intent intent = new Intent(ActivityWebViewPaymentGateway.this, OurUpiActivity.class);
            intent.putExtra("AMOUNT", String.valueOf(amount));
            intent.putExtra("UPI_ID", upiId);
            intent.putExtra("MERCHANT_CODE", merchantCode);
            intent.putExtra("NAME", merchantName);
            intent.putExtra("NOTE", paymentNote);
            startActivity(intent);
        } else {
            AppUtils.showToast(this, "Gateway not Active", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Works the same way as the PhonePe toggle, using the OurUpi flag, label, view and
     * ourUpiVideoUrl.
     */
    public void pressOurUpiHowToDeposit(View view) {
        if (ourUpiExpanded) {
            ourUpiExpanded = false;
            ourUpiHowToText.setText("HOW TO DEPOSIT");
            ourUpiVideoView.setVisibility(View.GONE);
            ourUpiVideoView.loadUrl("about:blank");
        } else {
            ourUpiExpanded = true;
            ourUpiHowToText.setText("HIDE");
            ourUpiVideoView.setVisibility(View.VISIBLE);
            ourUpiVideoView.loadUrl(ourUpiVideoUrl);
        }
    }

    /**
     * Builds a settings check from a single request at a 5000 ms interval (2000 ms fastest);
     * setAlwaysShow(true) asks for the prompt to be shown.
     */
    private void requestLocationSettings() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(2000);
        List<LocationRequest> locationRequests = new ArrayList<>();
        if (null != locationRequest) {
            locationRequests.add(locationRequest);
        }

        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addAllLocationRequests(locationRequests)
                .setAlwaysShow(true)
                .build();
        final Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this)
                .checkLocationSettings(settingsRequest);
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    final LocationSettingsResponse response = task.getResult(ApiException.class);
                } catch (ApiException ex) {
                    // Only status code 6 is handled: the exception is cast to
                    // ResolvableApiException and its resolution is started with code 10001. Other
                    // codes end here, and fetchLocation is not retried.
                    switch (ex.getStatusCode()) {
                        case 6:
                            try {
                                ResolvableApiException resolvableApiException = (ResolvableApiException) ex;
                                resolvableApiException.startResolutionForResult(ActivityWebViewPaymentGateway.this, 10001);
                            } catch (IntentSender.SendIntentException sendEx) {
                                sendEx.printStackTrace();
                            }
                            break;
                    }
                }
            }
        });
    }
}
