/*
 * Runs the scanner PhonePe deposit screen. T inflates the layout, attaches helper listeners to its
 * controls and starts several API calls; the static handlers here take decrypted reply text and
 * apply it to the fragment (balance text, amount limits, employee code, payment page). Request
 * bodies are JSON encrypted by CryptoHelper and then encoded, and every request shows one shared
 * loading dialog. fetchLocation reads a last-known position, blocks mock locations,
 * reverse-geocodes the point and then calls submitPaymentRequest, whose reply opens AppWebView.
 * Permission and location-settings results return through e0 and L, matched by request codes 1221,
 * 12345 and 10001.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.network.ApiService;
import app.client.ViewModelHelper;
import app.util.AppUtils;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.pritador.game.seven.R;
import com.pritador.project.pm.AppWebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScannerPhonePayFragment extends h1.m_2 implements LocationListener {
    /**
     * Employee id read from preferences in T and sent as dp_id by the wallet and address requests
     * there.
     */
    public String empId;
    public TextView walletTextView;
    public EditText amountEditText;
    public MaterialCheckBox termsCheckBox;
    public LinearLayout howToPlayLayout;
    public TextView howToPlayText;
    public WebView videoWebView;
    public TextView termsLabel;
    public TextView generateQrText;
    public TextView saveQrText;
    public ImageView qrCodeImage;
    public TextInputEditText employeeCodeEditText;
    /**
     * One dialog shared by all requests: each request shows it, and catch or callback paths
     * dismiss it, so overlapping requests all drive this single instance.
     */
    public LoadingDialogHelper loadingDialog;
    public ApiService apiService;
    public LocationManager locationManager;
    /**
     * Address parts from reverse geocoding in fetchLocation; submitPaymentRequest uses them for
     * the geo* keys and to fill blank profile fields, and they stay null when geocoding returns
     * nothing.
     */
    public String locality, adminArea, countryName, postalCode, addressLine;
    public LocationRequest locationRequest;
    /**
     * Coordinates of the last known fix; they keep their previous values, 0.0 at first, when no
     * provider returns a fix, and are sent as they are.
     */
    public double latitude, longitude;
    public Location lastLocation;
    /**
     * Provider states are sampled again on each fetchLocation call.
     */
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    /**
     * Deposit bounds: 500 and 50000 until applyDepositLimits replaces them with the server entry
     * whose id is 3.
     */
    public int minAmount = 500, maxAmount = 50000;
    public String lastSavedText;
    public boolean gpsPermissionPending;
    public boolean networkPermissionPending;

    /**
     * Takes decrypted reply text from the pay request. Code 200 opens AppWebView through D0 with
     * type ScannerPhonePayBusiness and the reply's url as game_url; 401 shows the reply message as
     * a toast; any other code does nothing. Any parse error is printed only.
     */
    public static void launchPaymentPage(ScannerPhonePayFragment fragment, String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            // A response issued for another device posts the mismatch event
            if (!jsonObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(fragment.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            // Processing goes on after a mismatch post, so the code checks below still run.
            if (jsonObject.getInt("Code") == 200) {
                Intent intent = new Intent(fragment.j(), AppWebView.class);
                intent.putExtra("type", "ScannerPhonePayBusiness");
                intent.putExtra("game_url", jsonObject.getString("url"));
                fragment.D0(intent);
            } else if (jsonObject.getInt("Code") == 401) {
                AppUtils.showToast(fragment.j(), jsonObject.getString("message"), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an encrypted KYC check carrying the stored employee id, with the stored bearer token
     * as auth header; KycStatusCallback2 gets the same CryptoHelper so it can decrypt the reply.
     */
    public static void fetchQrDetails(ScannerPhonePayFragment fragment) {
        try {
            fragment.loadingDialog.dialog.show();
            SharedPreferences _sharedPrefManager = AppUtils.getPreferences(fragment.j());
            String str = _sharedPrefManager.getString("sp_emp_id", null);
            String bearer = _sharedPrefManager.getString("sp_bearer_token", null);
            CryptoHelper _crypto = new CryptoHelper(fragment.j());
            JSONObject requestData = new JSONObject();
            requestData.put("dp_id", str);
            fragment.apiService.checkKyc(CryptoHelper.encode(_crypto.encrypt(requestData.toString())).trim(), AppUtils.authHeader(bearer)).enqueue(new KycStatusCallback2(fragment, _crypto));
        } catch (Exception e) {
            // If building or encrypting the request throws, no call is enqueued and only the
            // loader is hidden.
            fragment.loadingDialog.dismiss();
        }
    }

    /**
     * Writes the reply's empcode into the employee code field after the device check.
     */
    public static void setEmployeeCode(ScannerPhonePayFragment fragment, String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (!jsonObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(fragment.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            // A missing empcode key throws, is printed, and leaves the field's text as it was.
            fragment.employeeCodeEditText.setText(jsonObject.getString("empcode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showWalletBalance(ScannerPhonePayFragment fragment, String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (!jsonObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(fragment.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            // optString turns a numeric 200 into "200", so both "Code":200 and "Code":"200" match;
            // any other code leaves the balance text unchanged.
            if (jsonObject.optString("Code").equals("200")) {
                String balance = jsonObject.optString("data");
                fragment.walletTextView.setText("Available Balance is " + balance);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the reply's data array and stops at the first item whose id is 3. For example,
     * [{id:1,…},{id:3,minamt:100,maxamt:20000}] sets the limits to 100 and 20000; if no item
     * matches, the current limits stay.
     */
    public static void applyDepositLimits(ScannerPhonePayFragment fragment, String responseData) {
        try {
            JSONArray dataArray = new JSONObject(responseData).getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.getJSONObject(i);
                // Only the entry with id 3 sets the amount limits
                if (item.getInt("id") == 3) {
                    fragment.minAmount = item.getInt("minamt");
                    fragment.maxAmount = item.getInt("maxamt");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the deposit layout, binds its views and click handlers, then starts five requests
     * in this order: KYC form visibility, wallet balance, automatic limit options, how-to-deposit
     * videos and user address details. Each block shows the shared loader first. If one block
     * fails while building its request, it dismisses the loader and the later blocks still run.
     * Every callback except the limits one receives the CryptoHelper created for its request.
     */
    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scanner_phone_pay_business_layout, container, false);

        walletTextView = view.findViewById(R.id.wallet_text_v_deposit);
        amountEditText = view.findViewById(R.id.amount_edt_text);
        employeeCodeEditText = view.findViewById(R.id.etEmployeeCode);
        termsCheckBox = view.findViewById(R.id.checkBox);
        howToPlayLayout = view.findViewById(R.id.llHowToPlay);
        howToPlayText = view.findViewById(R.id.tvHowToPlay);
        videoWebView = view.findViewById(R.id.wvVideoView);
        videoWebView.getSettings().setJavaScriptEnabled(true);
        termsLabel = view.findViewById(R.id.lblTerms);
        // OR-ing in the underline flag keeps the label's other paint flags while underlining it.
        termsLabel.setPaintFlags(termsLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        generateQrText = view.findViewById(R.id.tvGenerateQRcode);
        saveQrText = view.findViewById(R.id.tvSaveQRcode);
        View qrSeparator = view.findViewById(R.id.vQRButtonSeparator);

        qrCodeImage = view.findViewById(R.id.ivQRcode);

        termsCheckBox.setOnCheckedChangeListener(new RememberCheckedListener(this));
        howToPlayLayout.setOnClickListener(new DepositGuideToggleListener(this));
        termsLabel.setOnClickListener(new LoadDepositClickListener(this));
        generateQrText.setOnClickListener(new DepositClickListener2(this));
        saveQrText.setOnClickListener(new SaveImageListener(this));

        // empId is read once here; fetchQrDetails and submitPaymentRequest read the preferences
        // again themselves.
        empId = AppUtils.getPreferences(j()).getString("sp_emp_id", null);

        loadingDialog = new LoadingDialogHelper(j());
        apiService = ViewModelHelper.getClient(j()).create(ApiService.class);

        try {
            loadingDialog.dialog.show();
            SharedPreferences _sharedPrefManager = AppUtils.getPreferences(j());
            String str = _sharedPrefManager.getString("sp_emp_id", null);
            String bearer = _sharedPrefManager.getString("sp_bearer_token", null);

            CryptoHelper _crypto = new CryptoHelper(j());

            // This call sends no body and no auth header; the callback gets this fragment and a
            // helper to decrypt the reply.
            apiService.showHideKycform().enqueue(new StatusCheckCallback(this, _crypto));

        } catch (Exception e) {
            loadingDialog.dismiss();
        }

        try {
            loadingDialog.dialog.show();
            CryptoHelper _crypto = new CryptoHelper(j());
            JSONObject requestData = new JSONObject();
            requestData.put("dp_id", empId);
            String bearer = AppUtils.getPreferences(j()).getString("sp_bearer_token", null);

            apiService.walletBalance(CryptoHelper.encode(_crypto.encrypt(requestData.toString())).trim(), AppUtils.authHeader(bearer)).enqueue(new ReportResponseCallback(this, _crypto));
        } catch (Exception e) {
            loadingDialog.dismiss();
        }

        loadingDialog.dialog.show();
        // This call is outside any try block and sends no body, and its callback gets no
        // CryptoHelper.
        apiService.automaticLimitOptions().enqueue(new ResultHandlerCallback(this));

        try {
            loadingDialog.dialog.show();
            CryptoHelper _crypto = new CryptoHelper(j());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deposittype", "ScannerPhonepe");

            // Only the deposit type is sent, encrypted, with no auth header.
            apiService.howToDepositVideos(CryptoHelper.encode(_crypto.encrypt(jsonObject.toString())).trim()).enqueue(new PaymentLinkCallback(this, _crypto));
        } catch (Exception e) {
            loadingDialog.dismiss();
        }

        try {
            loadingDialog.dialog.show();
            CryptoHelper _crypto = new CryptoHelper(j());
            String bearer = AppUtils.getPreferences(j()).getString("sp_bearer_token", null);

            JSONObject requestData = new JSONObject();
            requestData.put("dp_id", empId);

            // TransactionFailureCallback receives the reply for the address details request,
            // together with the helper that encrypted it.
            apiService.userAddressDetails(CryptoHelper.encode(_crypto.encrypt(requestData.toString())).trim(), AppUtils.authHeader(bearer)).enqueue(new TransactionFailureCallback(this, _crypto));
        } catch (Exception e) {
            loadingDialog.dismiss();
        }

        return view;
    }

    /**
     * Asks Play services whether device settings satisfy a high-accuracy request with a 5 s
     * interval and a 2 s fastest interval. On success nothing more happens here; a resolvable
     * failure starts the system resolution through E0 with request code 10001, and L later matches
     * that code to retry fetchLocation.
     */
    public final void requestLocationSettings() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5 * 1000);
        locationRequest.setFastestInterval(2 * 1000);

        ArrayList<LocationRequest> locationList = new ArrayList<>();
        if (locationRequest != null) {
            locationList.add(locationRequest);
        }
        SettingsClient settingsClient = LocationServices.getSettingsClient(j());
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(locationList).setAlwaysShow(true).setNeedBle(false).build());

        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    // getResult throws the settings failure as an ApiException; success needs no
                    // action, and any status other than the one handled below is ignored.
                    LocationSettingsResponse response = task.getResult(ApiException.class);

                } catch (ApiException exception) {
                    // Status 6: the settings can be fixed by showing the resolution dialog
                    switch (exception.getStatus().getStatusCode()) {
                        case 6:
                            try {
                                ApiException resolvable = (ResolvableApiException) exception;
                                E0(resolvable.getStatus().getResolution().getIntentSender(), 10001, null, 0, 0, 0, null);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Sets M, then, only on versions before Android 11 (R), asks for write-storage access when it
     * is not yet granted; e0 receives the answer under request code 12345.
     */
    @Override
    public void f0() {
        M = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(j(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(j(), permissions, 12345);
            }
        }
    }

    /**
     * Works out a position from last-known fixes: the network provider first, then GPS only if
     * that gave nothing. Each fix is saved as "lat,lon" under sp_location. With both providers
     * off, it asks for location settings and stops. Otherwise it blocks mock locations, or
     * geocodes and submits the payment request. Any other exception is printed and no request is
     * sent.
     */
    public void fetchLocation() {
        try {
            locationManager = (LocationManager) j().getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!gpsEnabled && !networkEnabled) {
                requestLocationSettings();
            } else {
                if (networkEnabled) {
                    try {
                        // Registers this fragment for updates every 60 s or 10 m;
                        // onLocationChanged is empty, so the coordinates come only from the
                        // last-known read just after this call. U removes the registration.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, this);
                        if (locationManager != null) {
                            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();

                                // For example, latitude 12.5 and longitude 77.25 are stored as
                                // "12.5,77.25".
                                String _location = latitude + "," + longitude;
                                SharedPreferences _sharedPrefManager = AppUtils.getPreferences(j());
                                SharedPreferences.Editor editor = _sharedPrefManager.edit();
                                editor.putString("sp_location", _location);
                                editor.apply();
                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                if (gpsEnabled) {
                    // GPS is read only when the network read produced no fix, so a network fix
                    // takes priority.
                    if (lastLocation == null) {
                        try {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
                            if (locationManager != null) {
                                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (lastLocation != null) {
                                    latitude = lastLocation.getLatitude();
                                    longitude = lastLocation.getLongitude();

                                    String _location = latitude + "," + longitude;
                                    SharedPreferences _sharedPrefManager = AppUtils.getPreferences(j());
                                    SharedPreferences.Editor editor = _sharedPrefManager.edit();
                                    editor.putString("sp_location", _location);
                                    editor.apply();
                                }
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A mock fix stops the flow: a dialog that cannot be cancelled is shown, and
                // submitPaymentRequest is not called.
                if (AppUtils.isMockLocation(lastLocation)) {
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    dialog.setCancelable(false);
                    dialog.setIcon(B().getDrawable(R.drawable.ic_warning_20));
                    dialog.setTitle("App Exit");
                    dialog.setMessage("Mock location is enabled in your device. Please turn it off to use this app.");
                    dialog.setPositiveButton("Ok", new RetryDialogListener(this));
                    dialog.create().show();
                } else {
                    Geocoder geocoder = new Geocoder(j(), Locale.US);
                    // Locale.US keeps the country name in English so the "India" comparison below
                    // works. This call does network I/O on the calling thread; an I/O error is
                    // printed and the payment request is still submitted.
                    List<Address> addresses = null;
                    try {
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // With no address result the geo fields keep their earlier values, and the
                    // payment request is still sent.
                    if (addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);
                        locality = address.getLocality();
                        adminArea = address.getAdminArea();
                        countryName = address.getCountryName();
                        postalCode = address.getPostalCode();
                        addressLine = address.getAddressLine(0);
                        // A blank first address line falls back to the locality.
                        if (AppUtils.isBlank(addressLine)) {
                            addressLine = locality;
                        }

                        // Outside India the geo city and state are masked
                        if (!countryName.equalsIgnoreCase("India")) {
                            locality = "XyzAbc";
                            adminArea = "XyzAbc";
                        }
                    }
                    submitPaymentRequest();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the pay request from profile values in preferences, fills blank ones from the
     * geocoded address, and adds the raw coordinates, the geo fields, the amount and the employee
     * code. It then encrypts the request and posts it with the bearer token; a successful reply is
     * decrypted and passed to launchPaymentPage.
     */
    public final void submitPaymentRequest() {
        try {
            loadingDialog.dialog.show();
            SharedPreferences _sharedPrefManager = AppUtils.getPreferences(j());
            String str = _sharedPrefManager.getString("sp_emp_id", null);
            String bearer = _sharedPrefManager.getString("sp_bearer_token", null);
            String str2 = _sharedPrefManager.getString("sp_emp_name", null);
            String str3 = _sharedPrefManager.getString("sp_emp_last_name", null);
            String str4 = _sharedPrefManager.getString("sp_emp_contact", null);
            String str5 = _sharedPrefManager.getString("sp_address", null);
            String str6 = _sharedPrefManager.getString("sp_city", null);
            String str7 = _sharedPrefManager.getString("sp_emp_state", null);
            String str8 = _sharedPrefManager.getString("sp_postcode", null);
            String str9 = _sharedPrefManager.getString("sp_email_google", null);

            // Fallbacks: a blank last name copies the first name; blank address, city, state and
            // postcode take addressLine, locality, adminArea and postalCode, which may be null.
            // JSONObject.put with a null value drops that key instead of sending null.
            if (AppUtils.isBlank(str3)) {
                str3 = str2;
            }
            if (AppUtils.isBlank(str5)) {
                str5 = addressLine;
            }
            if (AppUtils.isBlank(str6)) {
                str6 = locality;
            }
            if (AppUtils.isBlank(str7)) {
                str7 = adminArea;
            }
            if (AppUtils.isBlank(str8)) {
                str8 = postalCode;
            }

            CryptoHelper _crypto = new CryptoHelper(j());
            // The amount is sent as the trimmed text exactly as typed.
            String amount = getAmount();

            JSONObject requestData = new JSONObject();
            requestData.put("dp_id", str);
            requestData.put("amount", amount);
            requestData.put("city", str6);
            requestData.put("state", str7);
            requestData.put("postcode", str8);
            requestData.put("firstname", str2);
            requestData.put("lastname", str3);
            requestData.put("address", str5);
            requestData.put("email", str9);
            requestData.put("mobile", str4);
            requestData.put("latitude", latitude);
            requestData.put("longitude", longitude);
            requestData.put("geocity", locality);
            requestData.put("geostate", adminArea);
            // Outside India geocity and geostate hold the masked value from fetchLocation, while
            // geocountry still carries the geocoded country name.
            requestData.put("geocountry", countryName);
            requestData.put("geopincode", postalCode);

            String employeeCode = employeeCodeEditText.getText().toString().trim();
            // An empty employee code field falls back to the fixed code "036".
            if (employeeCode.isEmpty()) {
                employeeCode = "036";
            }

            requestData.put("empcode", employeeCode);

            // The anonymous callback reuses this method's CryptoHelper to decrypt the reply; a
            // non-2xx or empty body only dismisses the loader.
            apiService.phonepeScannerPay(CryptoHelper.encode(_crypto.encrypt(requestData.toString())).trim(), AppUtils.authHeader(bearer)).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    loadingDialog.dismiss();
                    AppUtils.showNetworkError(j());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loadingDialog.dismiss();
                    String responseData;
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            responseData = new String(_crypto.decrypt(response.body())).trim();
                            launchPaymentPage(ScannerPhonePayFragment.this, responseData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Live updates are ignored; the position comes only from the last-known reads in
     * fetchLocation.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void U() {
        // Sets M and, if fetchLocation created a location manager, unregisters this fragment so
        // the updates requested there stop.
        M = true;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Handles permission answers by request code, checking the current permission state rather
     * than grantResults. For 1221, if fine location is granted it runs fetchLocation; otherwise it
     * shows a prompt that cannot be cancelled, whose Ok goes to LocationPermissionRequestListener
     * when a rationale should be shown and to LocationSettingsListener when not. For 12345, the
     * prompt appears only while write-storage is still denied, with the same split between
     * StoragePermissionClickListener2 and StoragePermissionClickListener.
     */
    @Override
    public void e0(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1221) {
            if (ContextCompat.checkSelfPermission(j(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                fetchLocation();
            } else {
                if (j().shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    dialog.setCancelable(false);
                    dialog.setIcon(B().getDrawable(R.drawable.ic_warning_20));
                    dialog.setTitle("Location Permission");
                    dialog.setMessage("Allow location permission");
                    dialog.setPositiveButton("Ok", new LocationPermissionRequestListener(this));
                    dialog.create().show();
                } else {
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    dialog.setCancelable(false);
                    dialog.setIcon(B().getDrawable(R.drawable.ic_warning_20));
                    dialog.setTitle("Location Permission");
                    dialog.setMessage("Allow location permission");
                    dialog.setPositiveButton("Ok", new LocationSettingsListener(this));
                    dialog.create().show();
                }
            }
        } else if (requestCode == 12345) {
            if (ContextCompat.checkSelfPermission(j(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (j().shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    dialog.setCancelable(false);
                    dialog.setIcon(B().getDrawable(R.drawable.ic_warning_20));
                    dialog.setTitle("Storage Permission");
                    dialog.setMessage("Allow storage permission");
                    dialog.setPositiveButton("Ok", new StoragePermissionClickListener2(this));
                    dialog.create().show();
                } else {
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    dialog.setCancelable(false);
                    dialog.setIcon(B().getDrawable(R.drawable.ic_warning_20));
                    dialog.setTitle("Storage Permission");
                    dialog.setMessage("Allow storage permission");
                    dialog.setPositiveButton("Ok", new StoragePermissionClickListener(this));
                    dialog.create().show();
                }
            }
        }
    }

    @Override
    public void L(int requestCode, int resultCode, Intent data) {
        super.L(requestCode, resultCode, data);
        // Only the settings resolution from requestLocationSettings, code 10001 with RESULT_OK,
        // triggers a retry; other results are left to super.L.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            // A Handler created without a Looper uses the current thread's looper, so
            // fetchLocation runs on that thread 3000 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchLocation();
                }
            }, 3000);
        }
    }

    /**
     * Returns the amount field's text trimmed; it is empty when nothing was typed.
     */
    public final String getAmount() {
        return amountEditText.getText().toString().trim();
    }
}
