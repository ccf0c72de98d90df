/*
 * Shows an in-app deposit page and gathers the device location that the server needs before it
 * will send that page. onCreateView sets up a JavaScript-enabled WebView, sends the
 * showHideKycform request, and either starts updateLocation or asks for fine-location permission.
 * updateLocation reads a last-known position into latitude and longitude, rejects mock positions,
 * reverse-geocodes on a worker thread and then calls submitLocation on the main thread;
 * showHtmlPage then loads the HTML from the server's reply and sets handleCallback.
 * onActivityResult handles the location-settings dialog (code 10001) and the payment result (code
 * 4500), which parseQuery splits and which is either reported to the server or shown in a dialog.
 * The public fields are shared state: these steps write them, and the static helpers read them
 * through the instance passed in.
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
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.game.seven.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.client.ViewModelHelper;
import app.network.ApiService;
import app.ui.CryptoHelper;
import app.ui.DepositDialogListener;
import app.ui.DepositStatusCallback2;
import app.ui.InstantDepositRetryClickListener;
import app.ui.InstantDepositStatusCallback;
import app.ui.KycCheckCallback3;
import app.ui.LoadingDialogHelper;
import app.ui.LocationPermissionClickListener4;
import app.ui.LocationPermissionSettingsListener;
import app.ui.LogoutConfirmListener;
import app.ui.SilentWebChromeClient;
import app.ui.UpiPaymentWebViewClient;
import app.util.AppUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passed as the LocationListener in updateLocation's requestLocationUpdates calls, and
 * unregistered again in onDestroy.
 */
public class InstantDepositWebViewFragment extends h1.m_2 implements LocationListener {

    public static final int DEFAULT_FLAGS = 0;

    public WebView webView;

    /**
     * Sent as "amount" in the payment callback body built in onActivityResult.
     */
    public String amount;

    /**
     * Set from the server's "isHandleCallback" in showHtmlPage; when true, a Success payment
     * result is reported through ourUpiCallback instead of only being shown in a dialog.
     */
    public boolean handleCallback;

    public String tag = getClass().getSimpleName();

    public ApiService apiService;

    public LoadingDialogHelper loadingDialog;

    public LocationManager locationManager;

    /**
     * Provider states are sampled again on each updateLocation call; when both are false,
     * requestLocationSettings runs instead of a location read.
     */
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    public Location lastLocation;
    /**
     * Both stay 0.0 until a last-known fix is read; submitLocation and loadDepositStatus treat 0.0
     * in either one as unset and fall back to the cached "sp_location" string.
     */
    public double latitude;
    public double longitude;
    /**
     * Built fresh on each requestLocationSettings call: high accuracy, 5000 ms interval, 2000 ms
     * fastest interval.
     */
    public LocationRequest locationRequest;

    /**
     * Reverse-geocoded address parts, written on the geocoder worker thread and read by
     * submitLocation after the post to the main thread; they keep their previous values, null at
     * first, when the lookup fails or finds nothing.
     */
    public String state;
    public String country;
    public String pincode;
    public String city;

    /**
     * Starts two independent flows, the showHideKycform request and the location path, so the
     * server reply and the location submission can finish in either order.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.instant_deposit_webview_fragment, container, false);
        webView = (WebView) v.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLightTouchEnabled(true);
        JsBridge myJavaScriptInterface = new JsBridge(getActivity());
        // Page scripts reach the bridge under the name AndroidFunction.
        webView.addJavascriptInterface(myJavaScriptInterface, "AndroidFunction");

        webView.setWebViewClient(new UpiPaymentWebViewClient(this));
        webView.setWebChromeClient(new SilentWebChromeClient(this));
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // LOAD_NO_CACHE makes each load fetch from the network instead of reusing a cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setDatabaseEnabled(true);
        // Database storage goes under the app's private files directory, in
        // "<filesDir>/databases".
        String databasePath = getActivity().getApplicationContext().getFilesDir().getAbsolutePath() + "/databases";
        webView.getSettings().setDatabasePath(databasePath);


        apiService = ViewModelHelper.getClient(getActivity()).create(ApiService.class);
        loadingDialog = new LoadingDialogHelper(getActivity());
        try {
            // The dialog is shown before the request is built; it is dismissed here only if
            // building the request throws.
            loadingDialog.dialog.show();
            SharedPreferences preferences = AppUtils.getPreferences(getActivity());
            String empId = preferences.getString("sp_emp_id", null);
            String bearerToken = preferences.getString("sp_bearer_token", null);
            final CryptoHelper helper = new CryptoHelper(getActivity());
            // enqueue returns at once; InstantDepositStatusCallback receives the reply along with
            // the CryptoHelper.
            apiService.showHideKycform().enqueue(new InstantDepositStatusCallback(this, helper));
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
        // Request code 1221 ties the prompt to onRequestPermissionsResult, which checks the
        // permission again and calls updateLocation when it is granted.
        int locationPermissionStatus = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (locationPermissionStatus == PackageManager.PERMISSION_GRANTED) {
            updateLocation();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1221);
        }

        return v;
    }

    /**
     * Asks Play services whether the current device settings can satisfy a high-accuracy request.
     * Only RESOLUTION_REQUIRED is acted on: the system dialog is launched with code 10001, and
     * onActivityResult calls updateLocation again 3 s after the user accepts. Success, and every
     * other status code, ends the flow here.
     */
    public final void requestLocationSettings() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5 * 1000);
        locationRequest.setFastestInterval(2 * 1000);
        ArrayList<LocationRequest> requests = new ArrayList<>();
        if (locationRequest != null)
            requests.add(locationRequest);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addAllLocationRequests(requests)
                .setAlwaysShow(true)
                .build();
        SettingsClient settingsClient = LocationServices.getSettingsClient(getActivity());
        settingsClient.checkLocationSettings(settingsRequest).addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    // getResult rethrows the task's failure as ApiException; on success it
                    // returns, and nothing else happens.
                    task.getResult(ApiException.class);
                } catch (ApiException e) {
                    switch (e.getStatusCode()) {
                        case CommonStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                ResolvableApiException resolvableException = (ResolvableApiException) e;
                                // Launching through the fragment delivers the result to this
                                // class's onActivityResult with code 10001.
                                InstantDepositWebViewFragment.this.startIntentSenderForResult(
                                        resolvableException.getResolution().getIntentSender(), 10001, null, 0, 0, 0, null);
                            } catch (IntentSender.SendIntentException sendIntentException) {
                                sendIntentException.printStackTrace();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Reads one position per call. The network provider is tried first, and GPS only when the
     * network gave no last-known fix. Each provider tried is also registered for updates every 60
     * s or 10 m. A fix is cached as "lat,lng", e.g. 19.07 and 72.87 become "19.07,72.87". When
     * neither provider is enabled, the method hands off to requestLocationSettings and skips the
     * mock check and geocoding. Every exception is caught and only printed.
     */
    public void updateLocation() {
        try {
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);//gps enabled
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);//network enabled
            if (!gpsEnabled && !networkEnabled) {
                requestLocationSettings();
            } else {
                if (networkEnabled) {
                    try {

                        // requestLocationUpdates throws SecurityException when permission is
                        // missing; catching it here still lets the GPS branch run.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER
                                , 1000 * 60, 10
                                , this);
                        if (locationManager != null) {
                            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                // The cached string is the form that the fallback parsing in
                                // submitLocation and loadDepositStatus splits on the comma.
                                String location = latitude + "," + longitude;
                                SharedPreferences.Editor editor = AppUtils.getPreferences(getActivity()).edit();
                                editor.putString("sp_location", location);
                                editor.apply();
                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                //get the location by gps
                if (gpsEnabled) {
                    // GPS is consulted only when the network provider produced no fix, so the
                    // network fix wins when both providers have one.
                    if (lastLocation == null) {
                        try {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000 * 60, 10, this);

                            if (locationManager != null) {
                                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (lastLocation != null) {
                                    latitude = lastLocation.getLatitude();
                                    longitude = lastLocation.getLongitude();
                                    String location = latitude + "," + longitude;
                                    SharedPreferences.Editor editor = AppUtils.getPreferences(getActivity()).edit();
                                    editor.putString("sp_location", location);
                                    editor.apply();
                                }
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Runs even when no fix was found and passes lastLocation as it is; the result
                // decides between the blocking dialog and geocoding.
                boolean isMock = AppUtils.isMockLocation(lastLocation);
                if (isMock) {
                    // The dialog cannot be dismissed with Back, its only button goes to
                    // LogoutConfirmListener, and no location is submitted on this path.
                    new MaterialAlertDialogBuilder(getActivity(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background)
                            .setCancelable(false)
                            .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                            .setTitle("App Exit")
                            .setMessage("Mock location is enabled in your device. Please turn it off to use this app.")
                            .setPositiveButton("Ok", new LogoutConfirmListener(this))
                            .create()
                            .show();
                } else {
                    // Locale.US sets the language of the returned names, so the country name is
                    // compared below in English.
                    final Geocoder geocoder = new Geocoder(getActivity(), Locale.US);
                    final Handler mainHandler = new Handler(Looper.getMainLooper());
                    // The lookup can block on network I/O, so it runs on a worker thread and
                    // submitLocation is posted back to the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // With no fix, latitude and longitude are still 0.0 here, and the
                                // lookup uses those values.
                                List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                                if (addressList != null && addressList.size() > 0) {
                                    Address address = addressList.get(0);
                                    city = address.getLocality();
                                    state = address.getAdminArea();
                                    country = address.getCountryName();
                                    pincode = address.getPostalCode();
                                    // For any country other than India, compared
                                    // case-insensitively, city and state are replaced with the
                                    // fixed value "XyzAbc" while country and pincode keep the
                                    // geocoded values; a null country also takes this branch.
                                    if (!"India".equalsIgnoreCase(country)) {
                                        city = "XyzAbc";
                                        state = "XyzAbc";
                                    }
                                }
                            } catch (IOException e) {
                                // A failed lookup leaves the address fields as they were, and the
                                // submit below still goes ahead.
                                e.printStackTrace();
                            }

                            // Posted after both a successful and a failed lookup, so each call
                            // that reaches the geocoding step submits once, on the main thread.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    submitLocation();
                                }
                            });
                        }
                    }).start();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                // updateLocation runs again 3 s later only when the user accepted the settings
                // change; a cancelled dialog leads to no retry.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateLocation();
                    }
                }, 3000);
            }
        } else if (requestCode == 4500) {
            if (data != null) {
                String response = data.getStringExtra("response");
                if (response == null) {
                    Log.d(tag, "Payment Response is null");
                } else {
                    // The extra is a query-style string; e.g.
                    // "Status=Success&txnRef=R1&txnId=T1&responseCode=00" gives Status→Success,
                    // txnRef→R1, txnId→T1 and responseCode→00.
                    Map<String, String> result = parseQuery(response);
                    String txnStatus = result.get("Status");
                    // A missing Status becomes "" so that the comparisons below cannot throw, and
                    // the result is then treated as a failure.
                    if (txnStatus == null) {
                        txnStatus = "";
                    }
                    // Reported to the server only when the status is Success and handleCallback is
                    // true; every other combination shows a dialog instead.
                    if (txnStatus.equalsIgnoreCase("Success") && handleCallback) {
                        txnStatus = result.get("Status");
                        String txnRef = result.get("txnRef");
                        String txnId = result.get("txnId");
                        String responseCode = result.get("responseCode");
                        try {
                            loadingDialog.dialog.show();
                            final CryptoHelper helper = new CryptoHelper(getActivity());
                            SharedPreferences preferences = AppUtils.getPreferences(getActivity());
                            String bearerToken = preferences.getString("sp_bearer_token", null);
                            String empId = preferences.getString("sp_emp_id", null);

                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("transactionStatus", txnStatus);
                            jsonObject.put("amount", amount);
                            jsonObject.put("orderId", txnRef);
                            jsonObject.put("transactionId", txnId);
                            jsonObject.put("currency", "INR");
                            jsonObject.put("responseCode", responseCode);
                            jsonObject.put("dp_id", empId);
                            // The JSON payload is encrypted, encoded and trimmed, in the same
                            // request format as the other calls in this class.
                            String requestObj = CryptoHelper.encode(helper.encrypt(jsonObject.toString())).trim();
                            // DepositStatusCallback2 receives the status and the helper; the
                            // loading dialog shown above is dismissed here only if building the
                            // request throws.
                            apiService.ourUpiCallback("", requestObj, AppUtils.authHeader(bearerToken)).enqueue(new DepositStatusCallback2(this, helper, txnStatus));

                        } catch (Exception e) {
                            loadingDialog.dismiss();
                        }

                    } else {
                        // message always ends up as one of two fixed texts, so the raw status
                        // string is never shown.
                        String message = txnStatus;
                        if (txnStatus.equalsIgnoreCase("Success")) {
                            message = "Your transaction is success";
                        } else if (!txnStatus.equalsIgnoreCase("Success")) {
                            message = "Your transaction is failed";
                        }
                        // A Success that reaches this branch means handleCallback was false; its
                        // Ok button goes to InstantDepositRetryClickListener, while failures go to
                        // DepositDialogListener.
                        if (txnStatus.equalsIgnoreCase("Success")) {
                            new MaterialAlertDialogBuilder(
                                    getActivity(),
                                    R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background)
                                    .setCancelable(false)
                                    .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                                    .setTitle("Payment Status")
                                    .setMessage(message)
                                    .setPositiveButton("Ok", new InstantDepositRetryClickListener(this))
                                    .create()
                                    .show();




                        } else {
                            new MaterialAlertDialogBuilder(
                                    getActivity(),
                                    R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background)
                                    .setCancelable(false)
                                    .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                                    .setTitle("Payment Status")
                                    .setMessage(message)
                                    .setPositiveButton("Ok", new DepositDialogListener(this))
                                    .create()
                                    .show();
                        }
                    }
                }
            } else {
                // A null Intent is only logged, as a user cancel; no dialog appears.
                Log.e(tag, "Intent Data is null. User cancelled");
            }
        }
    }

    /**
     * Splits on "&" and then on "=", without URL-decoding. E.g. "a=1&c=x=y" gives a→1 and c→x,
     * because text after a second "=" is dropped. A later duplicate key overwrites an earlier one,
     * and an empty input gives a single entry with key "".
     */
    public final Map<String, String> parseQuery(String query) {
        String[] pairs = query.split("&");
        Map<String, String> result = new HashMap<>();
        for (String pair : pairs) {
            String[] tokens = pair.split("=");
            // a pair without a value ("key=") yields a single token
            result.put(tokens[0], tokens.length > 1 ? tokens[1] : "");
        }
        return result;
    }

    public class JsBridge {
        public JsBridge(Context context) {

        }

        @JavascriptInterface
        public void doneClick() {
        }
    }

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

    /**
     * Removes the updates registered in updateLocation; locationManager is still null when
     * updateLocation never ran, so the check skips the call.
     */
    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * Sends the encrypted dp_id and a fixed app name to paymentFeedbackForm and passes the
     * decrypted reply to openRatingOrDashboard. A network failure logs the user out; an
     * unsuccessful response or empty body only dismisses the dialog.
     */
    public final void loadDepositStatus() {
        try {
            loadingDialog.dialog.show();
            SharedPreferences preferences = AppUtils.getPreferences(getActivity());

            // When either coordinate is 0.0 both are restored from "sp_location"; fewer than two
            // parts leaves them unchanged, and a non-numeric part throws into the outer catch,
            // which dismisses the dialog and sends no request.
            if (latitude == 0.0 || longitude == 0.0) {
                String location = preferences.getString("sp_location", "");
                String[] latLng = location.split(",");
                if (latLng.length >= 2) {
                    String lat = latLng[0].trim();
                    String lng = latLng[1].trim();
                    latitude = Double.parseDouble(lat);
                    longitude = Double.parseDouble(lng);
                }
            }

            final CryptoHelper helper = new CryptoHelper(getActivity());
            String bearerToken = preferences.getString("sp_bearer_token", null);
            String empId = preferences.getString("sp_emp_id", null);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dp_id", empId);
            jsonObject.put("appname", "playmatka");
            final String requestData = CryptoHelper.encode(helper.encrypt(jsonObject.toString())).trim();
            apiService.paymentFeedbackForm(requestData, AppUtils.authHeader(bearerToken)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loadingDialog.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            String responseData = new String(helper.decrypt(response.body())).trim();
                            openRatingOrDashboard(InstantDepositWebViewFragment.this, responseData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loadingDialog.dismiss();
                    AppUtils.logout(getActivity());
                }
            });
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Expects JSON with a boolean "isHandleCallback" and a string "html". handleCallback is
     * assigned before "html" is read, so a reply without "html" still updates the flag. The page
     * loads with a null base URL, and this method does not dismiss the loading dialog it shows.
     */
    public static void showHtmlPage(InstantDepositWebViewFragment fragment, String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            fragment.handleCallback = jsonObject.getBoolean("isHandleCallback");
            fragment.loadingDialog.dialog.show();
            String html = jsonObject.getString("html");
            fragment.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 200 opens RatingWebViewActivity with the reply's html in "html_data"; any other code
     * opens ActivityDashboard with FLAG_ACTIVITY_CLEAR_TOP. A missing "Code", or a missing "html"
     * on 200, is caught and printed, and then no screen opens.
     */
    public static void openRatingOrDashboard(InstantDepositWebViewFragment fragment, String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            int code = jsonObject.getInt("Code");
            if (code == 200) {
                String html = jsonObject.getString("html");
                Intent intent = new Intent(fragment.getActivity(), RatingWebViewActivity.class);
                intent.putExtra("html_data", html);
                fragment.startActivity(intent);
            } else {
                Intent intent = new Intent(fragment.getActivity(), ActivityDashboard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the passed fragment's apiService and loadingDialog, so onCreateView must have run on
     * that instance first; the encrypted dp_id goes to checkKyc, and KycCheckCallback3 handles the
     * reply.
     */
    public static void requestKycCheck(InstantDepositWebViewFragment fragment) {
        try {
            fragment.loadingDialog.dialog.show();
            SharedPreferences preferences = AppUtils.getPreferences(fragment.getActivity());
            String empId = preferences.getString("sp_emp_id", null);
            String bearerToken = preferences.getString("sp_bearer_token", null);
            final CryptoHelper helper = new CryptoHelper(fragment.getActivity());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dp_id", empId);
            String requestData = CryptoHelper.encode(helper.encrypt(jsonObject.toString())).trim();
            fragment.apiService.checkKyc(requestData, AppUtils.authHeader(bearerToken)).enqueue(new KycCheckCallback3(fragment, helper));
        } catch (Exception e) {
            fragment.loadingDialog.dismiss();
        }
    }

    /**
     * Runs on the main thread after the geocoding step. The fallback to "sp_location" below
     * follows the same rules as in loadDepositStatus.
     */
    public final void submitLocation() {
        try {
            loadingDialog.dialog.show();
            SharedPreferences preferences = AppUtils.getPreferences(getActivity());

            if (latitude == 0.0 || longitude == 0.0) {
                String location = preferences.getString("sp_location", "");
                String[] latLng = location.split(",");
                if (latLng.length >= 2) {
                    String lat = latLng[0].trim();
                    String lng = latLng[1].trim();
                    latitude = Double.parseDouble(lat);
                    longitude = Double.parseDouble(lng);
                }
            }

            final CryptoHelper helper = new CryptoHelper(getActivity());
            String bearerToken = preferences.getString("sp_bearer_token", null);
            String empId = preferences.getString("sp_emp_id", null);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dp_id", empId);
            jsonObject.put("appname", "playmatka");
            jsonObject.put("lat", latitude);
            jsonObject.put("lng", longitude);
            // org.json's put removes the key when the value is null, so address parts the lookup
            // did not fill are left out of the payload instead of being sent as null.
            jsonObject.put("geocity", city);
            jsonObject.put("geostate", state);
            jsonObject.put("geocountry", country);
            jsonObject.put("geopincode", pincode);
            final String requestData = CryptoHelper.encode(helper.encrypt(jsonObject.toString())).trim();
            // A successful reply with a body is decrypted and passed to showHtmlPage; a network
            // failure logs the user out; any other response only dismisses the dialog.
            apiService.webInstantDeposit(requestData, AppUtils.authHeader(bearerToken)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loadingDialog.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            String responseData = new String(helper.decrypt(response.body())).trim();
                            showHtmlPage(InstantDepositWebViewFragment.this, responseData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loadingDialog.dismiss();
                    AppUtils.logout(getActivity());
                }
            });
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1221) {
            int locationPermissionStatus = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (locationPermissionStatus == PackageManager.PERMISSION_GRANTED) {
                updateLocation();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    new MaterialAlertDialogBuilder(getActivity(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background)
                            .setCancelable(false)
                            .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                            .setTitle("Location Permission")
                            .setMessage("Allow location permission")
                            .setPositiveButton("Ok", new LocationPermissionClickListener4(this))
                            .create()
                            .show();
                } else {
                    new MaterialAlertDialogBuilder(getActivity(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background)
                            .setCancelable(false)
                            .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                            .setTitle("Location Permission")
                            .setMessage("Allow location permission")
                            .setPositiveButton("Ok", new LocationPermissionSettingsListener(this))
                            .create()
                            .show();
                }
            }
        }
    }
}
