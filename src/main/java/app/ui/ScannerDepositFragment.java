package app.ui;

import app.client.ViewModelHelper;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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


import com.google.android.gms.location.LocationRequest;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.pritador.game.seven.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiService;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import org.greenrobot.eventbus.EventBus;

/**
 * Deposit screen that collects an amount, UPI id and device location, sends them encrypted, and
 * renders the returned URL as a QR code.
 */
public class ScannerDepositFragment extends h1.m_2 implements LocationListener {

    /**
     * Both stay 0.0 until a last known location is read; submitDeposit sends whatever they hold
     * then.
     */
    public double latitude;
    public double longitude;
    public LocationManager locationManager;
    public LocationRequest locationRequest;
    public String geoAddress;
    public String geoCity;
    public String geoState;
    public String geoCountry;
    public String geoPincode;
    public ApiService apiService;
    public LoadingDialogHelper loadingDialog;
    public TextView walletText;
    public TextView howToPlayText;
    public TextView termsText;
    public TextView generateQrText;
    public TextView saveQrText;
    public View qrButtonSeparator;
    public ImageView qrImage;
    public EditText amountEdit;
    public TextInputEditText employeeCodeEdit;
    public TextInputEditText upiIdEdit;
    public String employeeId;
    public String selectedType;
    public boolean termsChecked;
    public boolean videoVisible;
    public String unusedText;
    public MaterialCheckBox termsCheckBox;
    public LinearLayout howToPlayLayout;
    public WebView videoWebView;
    /**
     * Set by fetchLocation from the network provider first; GPS replaces it only when the network
     * gave null.
     */
    public Location lastLocation;
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    /**
     * Defaults used until loadLimits finds the entry with id 3; both stay at 500 and 50000 if the
     * list lacks it or fails to parse.
     */
    public int minAmount = 500;
    public int maxAmount = 50000;

    @Override
    public View T(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates the layout, wires listeners, then fires five requests at once; each shows the
        // same loading dialog and a failure only dismisses it.
        View inflate = layoutInflater.inflate(R.layout.scanner_deposit_layout, viewGroup, false);

        walletText = inflate.findViewById(R.id.wallet_text_v_deposit);
        amountEdit = inflate.findViewById(R.id.amount_edt_text);
        employeeCodeEdit = inflate.findViewById(R.id.etEmployeeCode);
        upiIdEdit = inflate.findViewById(R.id.etUpiId);
        termsCheckBox = inflate.findViewById(R.id.checkBox);
        howToPlayLayout = inflate.findViewById(R.id.llHowToPlay);
        howToPlayText = inflate.findViewById(R.id.tvHowToPlay);
        videoWebView = inflate.findViewById(R.id.wvVideoView);
        // JavaScript is turned on so the how-to video page can play inside the WebView.
        videoWebView.getSettings().setJavaScriptEnabled(true);

        termsText = inflate.findViewById(R.id.lblTerms);
        // OR keeps the label's existing paint flags while adding the underline.
        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        generateQrText = inflate.findViewById(R.id.tvGenerateQRcode);
        saveQrText = inflate.findViewById(R.id.tvSaveQRcode);
        qrButtonSeparator = inflate.findViewById(R.id.vQRButtonSeparator);
        qrImage = inflate.findViewById(R.id.ivQRcode);

        termsCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this));
        howToPlayLayout.setOnClickListener(new HowToDepositToggleListener2(this));
        termsText.setOnClickListener(new RefreshClickListener(this));
        generateQrText.setOnClickListener(new DepositClickListener(this));
        saveQrText.setOnClickListener(new SaveImageClick(this));

        // Read once here so the balance and address requests send the same dp_id; null if the
        // preference was never written.
        employeeId = AppUtils.getPreferences(j()).getString("sp_emp_id", null);
        // The dialog and the service must exist before the requests below, which all use them.
        loadingDialog = new LoadingDialogHelper(j());
        apiService = ViewModelHelper.getClient(j()).create(ApiService.class);

        try {
            // All five requests share this one dialog, so showing it while it is already open adds
            // nothing.
            loadingDialog.dialog.show();
            SharedPreferences preferences = AppUtils.getPreferences(j());
            String string = preferences.getString("sp_emp_id", null);
            String string2 = preferences.getString("sp_bearer_token", null);

            // Each request gets its own CryptoHelper, which is handed to its callback together
            // with this fragment.
            CryptoHelper cryptoHelper = new CryptoHelper(j());
            // This call carries no encrypted body or bearer token, unlike the requests below.
            apiService.showHideKycform().enqueue(new ScannerStatusCallback(this, cryptoHelper));

        } catch (Exception unused) {
            loadingDialog.dismiss();
        }

        try {
            loadingDialog.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject jsonObject = new JSONObject();
            // A null employeeId makes JSONObject.put remove the key, so dp_id is then absent from
            // the body.
            jsonObject.put("dp_id", employeeId);
            String string = AppUtils.getPreferences(j()).getString("sp_bearer_token", null);

            // The body is the JSON encrypted, encoded and trimmed; the token travels separately
            // through AppUtils.authHeader.
            apiService.walletBalance(CryptoHelper.encode(cryptoHelper.encrypt(jsonObject.toString())).trim(), AppUtils.authHeader(string)).enqueue(new DfResponseCallback(this, cryptoHelper));

        } catch (Exception unused) {
            loadingDialog.dismiss();
        }

        // Not wrapped in try, so an exception here escapes the method and no view is returned.
        loadingDialog.dialog.show();
        apiService.automaticLimitOptions().enqueue(new FetchCallback(this));

        try {
            loadingDialog.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject jsonObject = new JSONObject();
            // Selects the video list for the scanner deposit type.
            jsonObject.put("deposittype", "Scanner");
            apiService.howToDepositVideos(CryptoHelper.encode(cryptoHelper.encrypt(jsonObject.toString())).trim()).enqueue(new PaymentLinkCallback5(this, cryptoHelper));

        } catch (Exception unused) {
            loadingDialog.dismiss();
        }

        try {
            loadingDialog.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(j());
            String string = AppUtils.getPreferences(j()).getString("sp_bearer_token", null);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dp_id", employeeId);
            apiService.userAddressDetails(CryptoHelper.encode(cryptoHelper.encrypt(jsonObject.toString())).trim(), AppUtils.authHeader(string)).enqueue(new TransactionCallback(this, cryptoHelper));

        } catch (Exception unused) {
            loadingDialog.dismiss();
        }

        return inflate;
    }

    /**
     * Sends a KYC check for the stored dp_id; reads the id from preferences again rather than
     * using the cached field.
     */
    public static void loadQrCode(ScannerDepositFragment showKycScanner) {
        try {
            showKycScanner.loadingDialog.dialog.show();
            SharedPreferences preferences = AppUtils.getPreferences(showKycScanner.j());
            String string = preferences.getString("sp_emp_id", null);
            String string2 = preferences.getString("sp_bearer_token", null);
            CryptoHelper cryptoHelper = new CryptoHelper(showKycScanner.j());
            JSONObject jsonObject = new JSONObject();
            // Read fresh from preferences; if it was never stored, put drops the dp_id key.
            jsonObject.put("dp_id", string);
            showKycScanner.apiService.checkKyc(CryptoHelper.encode(cryptoHelper.encrypt(jsonObject.toString())).trim(), AppUtils.authHeader(string2)).enqueue(new KycCheckCallback2(showKycScanner, cryptoHelper));

        } catch (Exception unused) {
            showKycScanner.loadingDialog.dismiss();
        }
    }

    /**
     * Parses a decrypted server reply: 200 shows the url as a QR code, 401 toasts the message, and
     * other codes do nothing.
     */
    public static void handleQrResponse(ScannerDepositFragment showKycScanner, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);

            // A macid different from this device only posts an event; processing of the reply
            // still continues afterwards.
            if (!jSONObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(showKycScanner.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }

            // getInt throws when Code is missing or not numeric, ending the method through the
            // catch. A numeric string such as "200" still parses.
            if (jSONObject.getInt("Code") == 200) {
                // getString throws if url is missing, and then no QR code is drawn.
                String string = jSONObject.getString("url");
                showKycScanner.showQrCode(string);

            } else if (jSONObject.getInt("Code") == 401) {
                String string2 = jSONObject.getString("message");
                AppUtils.showToast(showKycScanner.j(), string2, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the employee code and UPI fields from the server reply.
     */
    public static void applyEmployeeDetails(ScannerDepositFragment showKycScannerForm, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);

            if (!jSONObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(showKycScannerForm.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }

            // getString throws if empcode is absent, and the UPI field is then left unset as well.
            showKycScannerForm.employeeCodeEdit.setText(jSONObject.getString("empcode"));
            // The server sends the literal text "null" for a missing UPI id, so that string leaves
            // the field untouched.
            if (!jSONObject.getString("upiid").equals("null")) {
                showKycScannerForm.upiIdEdit.setText(jSONObject.getString("upiid"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code is compared as a string here, so both 200 and "200" match.
     */
    public static void showBalance(ScannerDepositFragment depositFragment, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (!jSONObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(depositFragment.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            if (jSONObject.optString("Code").equals("200")) {
                String balance = jSONObject.optString("data");
                // optString gives an empty string when data is missing, so nothing follows "is" in
                // the text.
                depositFragment.walletText.setText("Available Balance is " + balance);
            }
        } catch (JSONException e) {
            // Only JSON errors are caught here; any other exception from this block reaches the
            // caller.
            e.printStackTrace();
        }
    }

    /**
     * Only the entry with id 3 sets the limits; the first match wins and ends the loop.
     */
    public static void loadLimits(ScannerDepositFragment depositFragment, String str) {
        try {
            JSONArray jsonArray = new JSONObject(str).getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getInt throws on an entry without id, which stops the scan there and leaves both
                // defaults in place.
                if (jsonObject.getInt("id") == 3) {
                    depositFragment.minAmount = jsonObject.getInt("minamt");
                    // If minamt parses but maxamt does not, minAmount has already changed while
                    // maxAmount keeps its default.
                    depositFragment.maxAmount = jsonObject.getInt("maxamt");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void U() {
        M = true;
        // Null until fetchLocation has run at least once.
        if (locationManager != null) {
            // Removes the network and GPS updates registered in fetchLocation; nothing else in
            // this class removes them.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void e0(int i, String[] strArr, int[] iArr) {
        // The grant is checked again with checkSelfPermission instead of being read from iArr. 0
        // is PERMISSION_GRANTED.
        if (i == 1221) {
            if (ContextCompat.checkSelfPermission(j(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
                fetchLocation();
                return;
            }

            // A rationale dialog retries the request in place; otherwise the user has chosen not
            // to be asked again, so the dialog leads to app settings.
            if (j().shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                builder.setCancelable(false);
                builder.setIcon(B().getDrawable(R.drawable.ic_warning_20));

                builder.setTitle("Location Permission");
                builder.setMessage("Allow location permission");
                LocationPermissionRetryListener locationPermissionRetryListener = new LocationPermissionRetryListener(this);
                builder.setPositiveButton("Ok", locationPermissionRetryListener);
                builder.create().show();

            } else {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                builder.setCancelable(false);
                builder.setIcon(B().getDrawable(R.drawable.ic_warning_20));
                builder.setTitle("Location Permission");
                builder.setMessage("Allow location permission");
                AppSettingsPermissionClickListener appSettingsPermissionClickListener = new AppSettingsPermissionClickListener(this);
                builder.setPositiveButton("Ok", appSettingsPermissionClickListener);
                builder.create().show();
            }

        } else if (i == 12345 && ContextCompat.checkSelfPermission(j(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {

            if (j().shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                builder.setCancelable(false);
                builder.setIcon(B().getDrawable(R.drawable.ic_warning_20));

                builder.setTitle("Storage Permission");
                builder.setMessage("Allow storage permission");
                StoragePermissionRequestListener storagePermissionRequestListener = new StoragePermissionRequestListener(this);
                builder.setPositiveButton("Ok", storagePermissionRequestListener);
                builder.create().show();

            } else {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                builder.setCancelable(false);
                builder.setIcon(B().getDrawable(R.drawable.ic_warning_20));
                builder.setTitle("Storage Permission");
                builder.setMessage("Allow storage permission");
                StoragePermissionListener storagePermissionListener = new StoragePermissionListener(this);
                builder.setPositiveButton("Ok", storagePermissionListener);
                builder.create().show();
            }
        }
    }

    @Override
    public void f0() {
        M = true;

        // From API 30 the write-storage permission is not requested at all.
        if (Build.VERSION.SDK_INT >= 30) return;

        if (ContextCompat.checkSelfPermission(j(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            // The request code 12345 must match the one handled in e0.
            ActivityCompat.requestPermissions(j(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 12345);
        }
    }

    /**
     * Asks Play services whether high-accuracy location (priority 100, 5 s interval, 2 s fastest)
     * is enabled, and if not, shows the system dialog to enable it.
     */
    public final void requestLocationSettings() {
        LocationRequest request = LocationRequest.create();
        locationRequest = request;
        request.setPriority(100);
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(2000L);

        ArrayList<LocationRequest> arrayList = new ArrayList<>();
        LocationRequest currentRequest = locationRequest;
        if (currentRequest != null) {
            arrayList.add(currentRequest);
        }

        SettingsClient settingsClient = LocationServices.getSettingsClient(j());
        // Only the single high-accuracy request is checked, and BLE is not required.
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).setAlwaysShow(true).setNeedBle(false).build();
        settingsClient.checkLocationSettings(settingsRequest).addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {

                try {
                    // getResult throws ApiException when the settings are not met. Success does
                    // nothing here, and status codes other than 6 are dropped without telling the
                    // user.
                    LocationSettingsResponse locationSettingsResponse = task.getResult(ApiException.class);

                } catch (ApiException exception) {

                    // Status code 6: the settings can be resolved by showing a system dialog
                    if (exception.getStatus().getStatusCode() == 6) {
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            PendingIntent pendingIntent = resolvable.getStatus().getResolution();
                            IntentSender intentSender = pendingIntent.getIntentSender();
                            // The dialog result returns to L with request code 10001.
                            ScannerDepositFragment.this.E0(intentSender, 10001, null, 0, 0, 0, null);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void L(int i, int i2, Intent intent) {
        super.L(i, i2, intent);
        // Only the location-settings dialog is handled; -1 is RESULT_OK.
        if (i != 10001) return;

        // A cancelled dialog leaves the location unread, and no deposit is sent.
        if (i2 == -1) {
            // Waits 3 s so the newly enabled provider has time to produce a fix before it is read.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScannerDepositFragment.this.fetchLocation();
                }
            }, 3000L);
        }
    }

    /**
     * Reads the last known location, network first then GPS, saves it as "lat,lng" and, unless it
     * is mocked, geocodes it and submits the deposit.
     */
    public void fetchLocation() {
        try {
            // The manager is fetched again on every call; U removes updates only from the one
            // stored last.
            locationManager = (LocationManager) j().getSystemService("location");
            gpsEnabled = locationManager.isProviderEnabled("gps");
            networkEnabled = locationManager.isProviderEnabled("network");

            // With both providers off, the settings dialog is shown; when it is accepted, L calls
            // this method again after 3 s.
            if (!gpsEnabled && !networkEnabled) {
                requestLocationSettings();
            } else {
                if (networkEnabled) {
                    try {
                        // Registering for updates (60 s, 10 m) keeps the provider active;
                        // onLocationChanged ignores the updates, so only the last known value is
                        // used.
                        locationManager.requestLocationUpdates("network", 60000, 10.0f, this);
                        LocationManager manager = locationManager;
                        if (manager != null) {
                            // This may be an old fix, since its age is not checked.
                            Location lastKnownLocation = manager.getLastKnownLocation("network");
                            lastLocation = lastKnownLocation;
                            if (lastKnownLocation != null) {
                                latitude = lastKnownLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                String location = latitude + "," + longitude;
                                AppUtils.getPreferences(j()).edit().putString("sp_location", location).apply();
                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                // GPS is read only when the network gave no fix.
                if (gpsEnabled && lastLocation == null) {
                    try {
                        locationManager.requestLocationUpdates("gps", 60000, 10.0f, this);
                        LocationManager manager2 = locationManager;
                        if (manager2 != null) {
                            Location lastKnownLocation2 = manager2.getLastKnownLocation("gps");
                            lastLocation = lastKnownLocation2;
                            if (lastKnownLocation2 != null) {
                                latitude = lastKnownLocation2.getLatitude();
                                longitude = lastLocation.getLongitude();
                                String location = latitude + "," + longitude;
                                AppUtils.getPreferences(j()).edit().putString("sp_location", location).apply();
                            }
                        }
                    } catch (SecurityException e2) {
                        e2.printStackTrace();
                    }
                }
                // Reached even when lastLocation is null; then latitude and longitude keep their
                // earlier values, 0.0 on the first run.
                boolean mockLocation = AppUtils.isMockLocation(lastLocation);

                if (mockLocation) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder.setCancelable(false);

                    // Get the icon ("warning symbol") from the resources...
                    Drawable icon = B().getDrawable(R.drawable.ic_warning_20);

                    // Set the icon into the alert dialog builder...
                    builder.setIcon(icon);

                    // Set the "title" text into the alert dialog builder...
                    builder.setTitle("App Exit");

                    // Set the "message" of the alert dialog builder...
                    builder.setMessage("Mock location is enabled in your device. Please turn it off to use this app.");
                    // The dialog cannot be cancelled, so Ok is the only way out, and no deposit is
                    // sent on this path.
                    AppDialogClickListener mockLocationOkListener = new AppDialogClickListener(this);
                    builder.setPositiveButton("Ok", mockLocationOkListener);

                    builder.create().show();

                } else {

                    // Takes at most one address; a geocoder I/O error is printed and
                    // submitDeposit still runs.
                    List<Address> geo = null;
                    try {
                        // Locale.US keeps the country name in English, which the India comparison
                        // below relies on. The lookup uses the fields, not lastLocation, so
                        // without a fix the earlier values are geocoded.
                        geo = new Geocoder(j(), Locale.US).getFromLocation(latitude, longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // With no address found, the geo fields keep their values from an earlier
                    // call, or stay null.
                    if (geo != null && geo.size() > 0) {
                        Address address = geo.get(0);
                        geoCity = address.getLocality();
                        geoState = address.getAdminArea();
                        geoCountry = address.getCountryName();
                        geoPincode = address.getPostalCode();
                        this.geoAddress = address.getAddressLine(0);
                        // An empty first address line falls back to the locality, which may itself
                        // be null.
                        if (!AppUtils.isNotEmpty(this.geoAddress)) {
                            this.geoAddress = geoCity;
                        }
                        // Throws if the address has no country name; that is caught and the
                        // deposit is not sent.
                        if (!geoCountry.equalsIgnoreCase("India")) {
                            // Outside India, city and state are both set to the same fixed value,
                            // while country and pincode keep the geocoder's values.
                            geoCity = "XyzAbc";
                            geoState = "XyzAbc";
                        }
                    }

                    submitDeposit();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Builds and sends the scanner payment; returns early with a toast when the UPI id is empty.
     */
    public final void submitDeposit() {
        try {
            // Get the trimmed text from the EditText
            String upiText = upiIdEdit.getText().toString().trim();

            // Stop if the UPI ID field is empty
            if (upiText.isEmpty()) {
                Context context = j();
                AppUtils.showToast(context, "Please enter Upi Id" , 0);
                return;   // stop here
            }

            // 1) Show loading dialog
            loadingDialog.dialog.show();

            // 2) Pull everything from the preferences
            SharedPreferences preferences = AppUtils.getPreferences(j());
            // This local hides the employeeId field and is read fresh from preferences.
            String employeeId = preferences.getString("sp_emp_id", null);
            String token = AppUtils.authHeader(preferences.getString("sp_bearer_token", null));
            String name = preferences.getString("sp_emp_name", null);
            String lastName = preferences.getString("sp_emp_last_name", null);
            String mobile = preferences.getString("sp_emp_contact", null);
            String prefAddress = preferences.getString("sp_address", null);
            String prefCity = preferences.getString("sp_city", null);
            String prefState = preferences.getString("sp_emp_state", null);
            String prefZipCode = preferences.getString("sp_postcode", null);
            String email = preferences.getString("sp_email_google", null);

            // 3) Fallbacks if prefs are empty
            if (!AppUtils.isNotEmpty(lastName)) lastName = name;
            // The geo values are null unless fetchLocation found an address, and put then drops
            // those keys from the payload.
            if (!AppUtils.isNotEmpty(prefAddress)) prefAddress = geoAddress;
            if (!AppUtils.isNotEmpty(prefCity)) prefCity = geoCity;
            if (!AppUtils.isNotEmpty(prefState)) prefState = geoState;
            if (!AppUtils.isNotEmpty(prefZipCode)) prefZipCode = geoPincode;

            // 4) Crypto helper & JSON payload
            CryptoHelper crypto = new CryptoHelper(j());
            JSONObject payload = new JSONObject();
            payload.put("dp_id", employeeId);
            // Sent as the raw trimmed text; minAmount and maxAmount are not checked here.
            payload.put("amount", getAmount());
            payload.put("city", prefCity);
            payload.put("state", prefState);
            payload.put("postcode", prefZipCode);
            payload.put("firstname", name);
            payload.put("lastname", lastName);
            payload.put("address", prefAddress);
            payload.put("email", email);
            payload.put("mobile", mobile);
            // Sends 0.0 when no fix was ever read.
            payload.put("latitude", latitude);
            payload.put("longitude", longitude);
            payload.put("geocity", geoCity);
            payload.put("geostate", geoState);
            payload.put("geocountry", geoCountry);
            payload.put("geopincode", geoPincode);

            // 5) Employee code (fallback "036")
            String empCode = employeeCodeEdit.getText().toString().trim();
            payload.put("empcode", empCode.isEmpty() ? "036" : empCode);

            // 6) UPI ID – now guaranteed non-empty
            payload.put("upi_id", upiText);

            // 7) Encrypt & send
            String encrypted = CryptoHelper.encode(crypto.encrypt(payload.toString())).trim();

            // token is already in header form from AppUtils.authHeader.
            apiService.scannerPay(encrypted, token).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loadingDialog.dismiss();
                    AppUtils.showNetworkError(j());
                }
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // An unsuccessful status only closes the dialog and shows no message.
                    loadingDialog.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // On success the decrypted reply goes to handleQrResponse, which draws
                            // the QR code.
                            String decrypted = new String(crypto.decrypt(response.body())).trim();
                            handleQrResponse(ScannerDepositFragment.this, decrypted);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Any failure while building or sending the payload closes the dialog without a
            // message.
            loadingDialog.dismiss();
        }
    }


    public final String getAmount() {
        // The trimmed text as typed; it may be empty or non-numeric.
        return amountEdit.getText().toString().trim();
    }

    /**
     * Encodes the text as a 200x200 QR matrix and copies it pixel by pixel; save controls appear
     * only if encoding succeeded.
     */
    public final void showQrCode(String str) {
        Bitmap bitmap = null;
        try {
            // Null hints use the writer's defaults. The 200x200 size means the loops below set
            // 40,000 pixels.
            BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 200, 200, null);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // i is the x column and i2 the y row, the same order for BitMatrix.get and setPixel.
            for (int i = 0; i < width; i++) {
                for (int i2 = 0; i2 < height; i2++) {
                    // -1 is opaque white in ARGB.
                    bitmap.setPixel(i, i2, matrix.get(i, i2) ? android.graphics.Color.BLACK : -1);
                }
            }

        } catch (WriterException e) {
            e.printStackTrace();
        }

        // On a WriterException the bitmap stays null, so the earlier image and button visibility
        // are left unchanged.
        if (bitmap != null) {
            qrImage.setImageBitmap(bitmap);
            saveQrText.setVisibility(View.VISIBLE);
            qrButtonSeparator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty, so a newer fix from the registered updates never changes latitude, longitude or
     * sp_location.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
