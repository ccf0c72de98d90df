/*
 * Runs the automatic-deposit screen. T inflates the layout, creates the shared progress dialog and
 * calls setupView, which assigns the ApiService and requests the wallet balance. T then requests
 * the deposit status, the how-to video for deposit type Automatic and the amount limits, and wires
 * the terms and gateway views. Requests that carry data send an encrypted, encoded JSON payload,
 * and the methods shown here decrypt the reply with the same CryptoHelper. The screen also needs
 * location: it checks permission, reads a last known position, stops on a mock location,
 * reverse-geocodes on a worker thread and then calls fetchBalance on the UI thread. Replies whose
 * macid differs from the device id post a MacMismatchEvent on EventBus.
 */
package app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.game.seven.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.client.ViewModelHelper;
import app.common.StringUtils;
import app.network.ApiService;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements LocationListener so it can be passed to requestLocationUpdates and removeUpdates. All
 * four listener callbacks are empty, so only the last known location read in fetchLocation is ever
 * used.
 */
public class AutomaticDepositFragment extends h1.m_2 implements LocationListener {
    public EditText amountEdit;
    public LinearLayout howToPlayLayout;
    public LinearLayout launchGatewayLayout;
    public TextView howToPlayText;
    public WebView videoView;
    public LoadingDialogHelper progressDialog;
    public ApiService api;
    public TextView walletText;
    public String label;
    /**
     * Mirrors the terms checkbox. It is written only by the checkbox listener set up in T.
     */
    public boolean termsAccepted;
    public TextView termsText;
    public MaterialCheckBox termsCheckBox;

    public LocationRequest locationRequest;
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    public LocationManager locationManager;
    public boolean locationPending;

    /**
     * Set from the network provider first, then from GPS. latitude and longitude are copied from
     * it, and they keep their old values (0.0 at first) when neither provider has a last location,
     * so geocoding then runs with those values.
     */
    public Location lastLocation;
    public double latitude;
    public double longitude;
    public String countryName;

    /**
     * Defaults stay in force until handleDepositLimits finds the entry with id 1 in the limits
     * reply.
     */
    public int minAmount = 500;
    public int maxAmount = 50000;

    public int mode;

    public AutomaticDepositFragment() {

    }

    /**
     * Parses a decrypted wallet reply. An absent macid reads as an empty string, so it differs
     * from any non-empty device id and posts the mismatch event. The balance is applied only when
     * Code reads as "200", and optString turns a numeric 200 into "200" as well. A JSONException
     * is logged and leaves the balance text unchanged.
     */
    public static void handleWalletResponse(AutomaticDepositFragment fragment, String s) {
        try {
            JSONObject object = new JSONObject(s);
            String macId = object.optString("macid");
            String str = AppUtils.getMacId(fragment.j());
            if (!macId.equalsIgnoreCase(str)) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            String code = object.optString("Code");
            if (code.equals("200")) {
                String balance = object.optString("data");
                String app_key = object.optString("razorpay_app_key");
                fragment.updateWalletBalance(balance);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the data array and stops at the first object whose id is 1. For example,
     * [{"id":2,...},{"id":1,"minamt":100,"maxamt":20000}] sets the limits to 100 and 20000. If no
     * entry matches, the earlier limits stay. If minamt parses but maxamt is missing, getInt
     * throws after minAmount has already changed.
     */
    public static void handleDepositLimits(AutomaticDepositFragment fragment, String s) {
        try {
            JSONArray jsonArray = new JSONObject(s).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object.getInt("id") == 1) {
                    fragment.minAmount = object.getInt("minamt");
                    fragment.maxAmount = object.getInt("maxamt");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the stored employee id as an encrypted dp_id payload, with the bearer header, to
     * checkKyc. The same CryptoHelper instance is handed to KycCheckCallback. Any failure while
     * building the request only dismisses the dialog.
     */
    public static void fetchDepositDetails(AutomaticDepositFragment fragment) {
        try {
            fragment.progressDialog.dialog.show();
            SharedPreferences preferences = AppUtils.getPreferences(fragment.j());
            String empId = preferences.getString("sp_emp_id", null);
            String authToken = preferences.getString("sp_bearer_token", null);
            CryptoHelper crypto = new CryptoHelper(fragment.j());
            JSONObject object = new JSONObject();
            object.put("dp_id", empId);
            // The payload is {"dp_id": id}, encrypted, then encoded, then trimmed. A null stored
            // id makes JSONObject.put remove the key, so an empty object is sent.
            fragment.api.checkKyc(CryptoHelper.encode(crypto.encrypt(object.toString())).trim(), AppUtils.authHeader(authToken))
                    .enqueue(new KycCheckCallback(fragment, crypto));
        } catch (Exception e) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.Q(savedInstanceState);
        View root = inflater.inflate(R.layout.automatic_deposit_layout, container, false);

        // Must be created before setupView, because setupView calls fetchPaymentStatus, which
        // shows this dialog.
        progressDialog = new LoadingDialogHelper(j());

        howToPlayLayout = root.findViewById(R.id.llHowToPlay);
        howToPlayText = root.findViewById(R.id.tvHowToPlay);

        videoView = root.findViewById(R.id.wvVideoView);
        WebSettings videoWebSettings = videoView.getSettings();
        // JavaScript is turned on for the video web view.
        videoWebSettings.setJavaScriptEnabled(true);

        launchGatewayLayout = root.findViewById(R.id.llLaunchPaymentGateway);

        SharedPreferences preferences = AppUtils.getPreferences(j());
        preferences.getString("sp_emp_id", null);

        amountEdit = root.findViewById(R.id.edit_amount_edt_deposit);

        // Assigns api. The two requests below are wrapped in try blocks, but the limits request at
        // 212 is not, so it needs api to be set here first.
        setupView(root);

        try {
            progressDialog.dialog.show();
            SharedPreferences preferences1 = AppUtils.getPreferences(j());
            preferences1.getString("sp_emp_id", null);
            String bearerToken = preferences1.getString("sp_bearer_token", null);
            CryptoHelper crypto = new CryptoHelper(j());

            // Takes no payload. The CryptoHelper is passed to DepositStatusCallback together with
            // the fragment.
            api.showHideKycform().enqueue(new DepositStatusCallback(this, crypto));

        } catch (Exception e) {
            progressDialog.dismiss();
        }

        try {
            progressDialog.dialog.show();
            CryptoHelper crypto = new CryptoHelper(j());
            JSONObject jsonObject = new JSONObject();
            // Asks only for the videos of the Automatic deposit type.
            jsonObject.put("deposittype", "Automatic");
            String query = CryptoHelper.encode(crypto.encrypt(jsonObject.toString())).trim();

            api.howToDepositVideos(query).enqueue(new PaymentLinkCallback2(this, crypto));

        } catch (Exception e) {
            progressDialog.dismiss();

        }

        progressDialog.dialog.show();
        // SettingsResponseCallback gets the fragment but no CryptoHelper.
        api.automaticLimitOptions().enqueue(new SettingsResponseCallback(this));

        termsCheckBox = root.findViewById(R.id.checkBox);
        termsText = (TextView) root.findViewById(R.id.lblTerms);
        // Keeps termsAccepted in step with the checkbox on every toggle.
        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                termsAccepted = isChecked;
            }
        });

        // Each tap on the terms label shows the dialog and fetches the terms again through
        // TermsCallback.
        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dialog.show();
                api.termsCondition().enqueue(new TermsCallback(AutomaticDepositFragment.this));
            }
        });

        // ORs the underline flag into the existing paint flags, so the flags already set are kept.
        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        howToPlayLayout.setOnClickListener(new HowToDepositToggleListener(this));

        launchGatewayLayout.setOnClickListener(new DepositAmountClickListener(this));

        // With fine location already granted, the location flow starts at once. Otherwise the
        // permission is requested with code 1221, which e0 handles.
        if (ContextCompat.checkSelfPermission(j(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            fetchLocation();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1221);
        }

        String email = preferences.getString("sp_email_google", null);

        return root;
    }

    /**
     * Unregisters this fragment from the LocationManager so that updates requested in
     * fetchLocation stop. The null check covers the case where fetchLocation never ran, for
     * example when permission was denied.
     */
    @Override
    public void U() {
        M = true;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Reads the stored employee id, looks up the views and takes the ApiService from
     * ViewModelHelper's client. It then resets the balance text and, when an id is stored,
     * requests the wallet balance.
     */
    public final void setupView(View view) {
        SharedPreferences preferences = AppUtils.getPreferences(j());
        String empId = preferences.getString("sp_emp_id", null);
        String empName = preferences.getString("sp_emp_name", null);

        amountEdit = view.findViewById(R.id.edit_amount_edt_deposit);
        walletText = view.findViewById(R.id.wallet_text_v_deposit);
        CoordinatorLayout coordinatorLayout = view.findViewById(R.id.co_ordinator_lau);
        EditText noteText = view.findViewById(R.id.edit_note_tv);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        OkHttpClient.Builder httpClientBuilder = StringUtils.loggingClientBuilder(logging, HttpLoggingInterceptor.Level.NONE, logging);
        OkHttpClient httpClient = httpClientBuilder.build();
        u8.o_2 excluder = u8.o_2.l;
        s8.x_2 longPolicy = s8.x_2.DEFAULT;
        s8.c_2 fieldNaming = s8.c_2.IDENTITY;
        HashMap map = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 gson = new s8.e_2(excluder, fieldNaming, map, false, false, false, true, false, true, false, longPolicy, factories);
        xb.o_2.b_2 retrofitBuilder = StringUtils.retrofitBuilder("https://gamesite.example/");
        ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
        yb.a_2 gsonFactory = StringUtils.createConverterFactory(retrofitBuilder.d, converterFactory, gson);
        retrofitBuilder.d.add(gsonFactory);
        retrofitBuilder.c(httpClient);
        // the built instance is not used; the service comes from the shared client below
        retrofitBuilder.b();

        // Every request in this class goes through this api instance.
        api = ViewModelHelper.getClient(j()).create(ApiService.class);

        // A placeholder shown until updateWalletBalance receives a non-empty balance.
        walletText.setText("Available Balance is 0.0");

        // Without a stored employee id no balance request is made, and the placeholder text stays.
        if (AppUtils.isNotEmpty(empId)) {
            try {
                fetchPaymentStatus(empId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Posts the encrypted dp_id with the bearer header to walletBalance. The reply body is
     * decrypted with the same CryptoHelper and handed to handleWalletResponse. The dialog is
     * dismissed on every outcome, and a non-2xx status or null body does nothing else.
     */
    public final void fetchPaymentStatus(String empId) {
        try {
            progressDialog.dialog.show();
            CryptoHelper crypto = new CryptoHelper(j());

            JSONObject object = new JSONObject();
            object.put("dp_id", empId);

            SharedPreferences preferences = AppUtils.getPreferences(j());
            String authToken = preferences.getString("sp_bearer_token", null);
            String query = CryptoHelper.encode(crypto.encrypt(object.toString())).trim();
            api.walletBalance(query, AppUtils.authHeader(authToken)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progressDialog.dismiss();

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String body = response.body();
                            try {
                                // decrypt returns bytes, which are decoded with the platform
                                // default charset and trimmed before the JSON is parsed.
                                String s = new String(crypto.decrypt(body)).trim();
                                handleWalletResponse(AutomaticDepositFragment.this, s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable e) {
                    progressDialog.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    /**
     * back and cancel do the same thing: both call finish on the result of j().
     */
    public void back(View v) {
        j().finish();
    }

    public void cancel(View v) {
        j().finish();
    }

    /**
     * Runs setupView on the given view, so that view must contain the deposit layout ids.
     * Otherwise findViewById returns null and setText throws.
     */
    public void update(View v) {
        setupView(v);
    }

    /**
     * If neither provider is enabled, it only asks for location settings and returns; L calls it
     * again after the user accepts. Otherwise it tries the network provider, then GPS, stores
     * "lat,lng" under sp_location, halts on a mock location, and geocodes before calling
     * fetchBalance.
     */
    public void fetchLocation() {
        try {
            locationManager = (LocationManager)
                    j().getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!gpsEnabled && !networkEnabled)
                requestLocationSettings();
            else {
                if (networkEnabled) {
                    try {
                        // Registers for updates at most every 60000 ms or 10 m. The callbacks are
                        // empty, so only getLastKnownLocation supplies the position.
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                60000, 10, this);
                        if (locationManager != null) {
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                // Joins the two doubles with a comma, so 12.97 and 77.59 give
                                // "12.97,77.59".
                                String location = latitude + "," + longitude;
                                SharedPreferences preferences = AppUtils.getPreferences(j());
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("sp_location", location);
                                editor.apply();
                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                // GPS is queried only when the network provider gave no last location.
                if (gpsEnabled && lastLocation == null) {
                    try {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                60000, 10, this);
                        if (locationManager != null) {
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                String location = latitude + "," + longitude;
                                SharedPreferences preferences = AppUtils.getPreferences(j());
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("sp_location", location);
                                editor.apply();
                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }

                // A mock location shows a non-cancelable dialog whose only button runs
                // LogoutDialogListener. The return skips geocoding and fetchBalance.
                if (AppUtils.isMockLocation(lastLocation)) {
                    MaterialAlertDialogBuilder builder3 = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder3.setCancelable(false);
                    Drawable mDraw = B().getDrawable(R.drawable.ic_warning_20);
                    builder3.setIcon(mDraw);
                    builder3.setTitle("App Exit");
                    builder3.setMessage("Mock location is enabled in your device. Please turn it off to use this app.");
                    builder3.setPositiveButton("Ok", new LogoutDialogListener(this));
                    builder3.create().show();
                    return;
                }

                // Locale.US sets the language of the address fields that are returned.
                final Geocoder geocoder = new Geocoder(j(), Locale.US);
                // Captured here so the worker thread can post back to the UI thread through
                // runOnUiThread.
                final Activity activity = j();
                // Geocoder can do network I/O, so it runs on a worker thread. An
                // IOException is caught there, and fetchBalance still runs.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Reads the latitude and longitude fields at the time the thread runs.
                            // countryName is written from this worker thread.
                            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                            if (addresses != null && addresses.size() > 0) {
                                Address address = addresses.get(0);
                                String city = address.getLocality();
                                String state = address.getAdminArea();
                                countryName = address.getCountryName();
                                String postalCode = address.getPostalCode();
                                countryName.equalsIgnoreCase("India");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // fetchBalance shows the dialog and may show a Toast, so it is posted back
                        // to the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fetchBalance();
                            }
                        });
                    }
                }).start();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts only to request code 1221 and checks the permission again rather than reading the
     * result array. When it is still denied, both branches show the same non-cancelable dialog and
     * differ only in the button listener. LocationPermissionListener2 is used when a rationale
     * should be shown, and AppSettingsClickListener when it should not, which after a denial
     * usually means the system will not prompt again.
     */
    @Override
    public void e0(int code, String[] permission, int[] result) {
        if (code == 1221) {
            if (ContextCompat.checkSelfPermission(j(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                fetchLocation();
            } else {
                Activity activity = j();
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    MaterialAlertDialogBuilder builder3 = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder3.setCancelable(false);
                    Drawable mDraw = B().getDrawable(R.drawable.ic_warning_20);
                    builder3.setIcon(mDraw);
                    builder3.setTitle("Location Permission");
                    builder3.setMessage("Allow location permission");
                    builder3.setPositiveButton("Ok", new LocationPermissionListener2(this));
                    builder3.create().show();
                } else {
                    MaterialAlertDialogBuilder builder3 = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder3.setCancelable(false);
                    Drawable mDraw = B().getDrawable(R.drawable.ic_warning_20);
                    builder3.setIcon(mDraw);
                    builder3.setTitle("Location Permission");
                    builder3.setMessage("Allow location permission");
                    builder3.setPositiveButton("Ok", new AppSettingsClickListener(this));
                    builder3.create().show();
                }
            }
        }
    }

    /**
     * Builds a request with priority 100 (high accuracy), a 5000 ms interval and a 2000 ms fastest
     * interval, and asks the SettingsClient whether the device settings meet it.
     * setAlwaysShow(true) asks that the settings dialog be shown to the user. A passing check does
     * nothing further. Only status 6 is acted on, by passing the resolution IntentSender to E0
     * with code 10001, which L checks. Other failure codes are ignored.
     */
    public final void requestLocationSettings() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(2000L);

        ArrayList<LocationRequest> list = new ArrayList<>();
        if (locationRequest != null)
            list.add(locationRequest);

        androidx.fragment.app.FragmentActivity activity = j();
        Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
        SettingsClient mSettingsClient =
                LocationServices.getSettingsClient(activity);
        LocationSettingsRequest mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(list).setAlwaysShow(true).setNeedBle(false).build();
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                    @Override
                    public void onComplete(Task<LocationSettingsResponse> task) {
                        try {
                            LocationSettingsResponse
                                    response =
                                    task.getResult(
                                            ApiException.class);
                        } catch (ApiException exception) {
                            // status 6: the settings can be fixed by asking the user
                            if (exception.getStatus().getStatusCode() == 6) {
                                ApiException resolvable =
                                        (ResolvableApiException )
                                                exception;
                                try {
                                    AutomaticDepositFragment.this.E0(resolvable.getStatus().getResolution().getIntentSender(), 10001, null, 0, 0, 0, null);
                                } catch (IntentSender.SendIntentException
                                        e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                });
    }

    /**
     * Only request code 10001 with RESULT_OK retries, after 3000 ms. Any other result leaves the
     * location unfetched and fetchBalance is not called.
     */
    @Override
    public void L(int code, int resultCode, Intent data) {
        super.L(code, resultCode, data);
        switch (code) {
            case 10001:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Handler() binds to the calling thread's Looper, so the delayed
                        // fetchLocation runs on this same thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fetchLocation();
                            }
                        }, 3000);
                        break;
                }
                break;
        }
    }

    /**
     * Updates arrive here but are ignored.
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

    /**
     * Despite its name, it posts the encrypted dp_id to checkState, not a balance endpoint. It
     * runs after geocoding. The dialog is dismissed on every outcome, a failed call shows the
     * network error, and parse errors are only logged.
     */
    public void fetchBalance() {
        try {
            progressDialog.dialog.show();
            CryptoHelper crypto = new CryptoHelper(j());
            SharedPreferences preferences = AppUtils.getPreferences(j());
            String emp_id = preferences.getString("sp_emp_id", null);
            String authToken = preferences.getString("sp_bearer_token", null);

            JSONObject object = new JSONObject();
            object.put("dp_id", emp_id);

            String query = CryptoHelper.encode(crypto.encrypt(object.toString())).trim();
            api.checkState(query, AppUtils.authHeader(authToken)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progressDialog.dismiss();

                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                String data = response.body();
                                String decrypted = new String(crypto.decrypt(data)).trim();
                                JSONObject jsonObject = new JSONObject(decrypted);
                                // The same macid check as handleWalletResponse: a missing macid
                                // also posts the mismatch event.
                                String mac = jsonObject.optString("macid");
                                String str = AppUtils.getMacId(j());
                                if (!mac.equalsIgnoreCase(str)) {
                                    EventBus.getDefault().post(new MacMismatchEvent());
                                }
                                // Reads the lower-case key code, whereas the wallet reply uses
                                // Code. For example, {"code":401,"message":"Blocked"} shows
                                // "Blocked", while 200 and 203 stay silent. A missing code makes
                                // getInt throw, which is caught below.
                                if (jsonObject.getInt("code") != 200 && jsonObject.getInt("code") != 203) {
                                    Toast.makeText(j(), jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable e) {
                    progressDialog.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    /**
     * A non-empty balance is saved under sp_wallet and shown in the label. Otherwise a Toast
     * appears and the label keeps its previous text.
     */
    public final void updateWalletBalance(String balance) {
        if (AppUtils.isNotEmpty(balance)) {
            SharedPreferences preferences = AppUtils.getPreferences(j());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("sp_wallet", balance);
            editor.apply();
            editor.commit();

            walletText.setText("Available Balance is " + balance);
        } else
            Toast.makeText(j(), "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
    }
}
