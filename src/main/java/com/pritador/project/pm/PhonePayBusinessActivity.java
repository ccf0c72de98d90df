/*
 * Collects a user's deposit details, checks them, finds the device location and sends an encrypted
 * payment request whose successful reply returns to the dashboard and opens a URL in a browser.
 * onCreate wires the form and sends an encrypted address-details request, and the static
 * populateUserDetails fills and locks the form from a JSON string. Tapping the deposit area
 * validates the form, then runs detectLocation or asks for fine-location permission, whose answer
 * comes back through onRequestPermissionsResult. When both providers are off,
 * checkLocationSettings shows the system dialog, and onActivityResult retries detectLocation after
 * it. detectLocation stores coordinates and geocoded place fields that submitPayment then reads.
 */
package com.pritador.project.pm;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;


import okhttp3.OkHttpClient;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.pritador.game.seven.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import androidx.core.app.ActivityCompat;

import app.ui.CryptoHelper;
import app.ui.LoadingDialogHelper;
import app.ui.LocationPermissionListener3;
import app.ui.MacMismatchEvent;
import app.ui.PhonePayCallback;
import app.ui.PhonePayDialogClickListener;
import app.ui.PhonePayPermissionListener;

import androidx.core.content.ContextCompat;

import org.json.JSONObject;

import app.common.StringUtils;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.client.ViewModelHelper;

import okhttp3.logging.HttpLoggingInterceptor;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import com.google.gson.internal.Excluder;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.network.ApiService;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public class PhonePayBusinessActivity extends BaseActivity implements LocationListener {

    /**
     * Form inputs are read twice: once when the deposit area is tapped for validation, and again
     * in submitPayment, which sends whatever text they hold at that moment.
     */
    public TextInputEditText firstName;
    public TextInputEditText lastName;
    public TextInputEditText email;
    public TextInputEditText mobile;
    public TextInputEditText city;
    public TextInputEditText postcode;
    public TextInputEditText state;
    public TextInputEditText address;
    public TextInputEditText employeeCode;
    public LinearLayout depositLayout;

    /**
     * Filled from the "AMOUNT" intent extra, which is null when the extra is absent, and sent
     * unchanged as "amount".
     */
    public String amount = "";
    /**
     * Read from "sp_emp_id" in onCreate and null when that preference is unset; it is sent as
     * "dp_id" in both requests.
     */
    public String userId = "";
    public ApiService paymentService;
    public LoadingDialogHelper loader;

    /**
     * Stays 0 until detectLocation gets a last-known fix; submitPayment treats an exact 0 as "no
     * fix" and then falls back to the stored "sp_location" value.
     */
    public double latitude;
    public double longitude;
    /**
     * Written by the geocoder worker thread in detectLocation and read by submitPayment after the
     * post back to the main thread; they stay null when no address is found.
     */
    public String locality;
    public String adminArea;
    public String countryName;
    public String postalCode;

    public boolean gpsEnabled = false;

    public boolean networkEnabled = false;

    public LocationManager locationManager;

    public LocationRequest locationRequest;

    /**
     * Holds the fix from the network provider first; the GPS provider is only asked when this is
     * still null.
     */
    public Location lastLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymero_user_details);
        // getStringExtra gives null here if the launching intent carries no "AMOUNT".
        amount = getIntent().getStringExtra("AMOUNT");
        getSupportActionBar().setTitle("Deposit");
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        // The span covers the whole title, from 0 to its length, so all of it is drawn white.
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);

        firstName = findViewById(R.id.firstname);
        lastName = findViewById(R.id.lastname);
        city = findViewById(R.id.city);
        state = findViewById(R.id.state);
        address = findViewById(R.id.address);
        postcode = findViewById(R.id.postcode);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        employeeCode = findViewById(R.id.etEmployeeCode);
        depositLayout = findViewById(R.id.deposit_money);
        loader = new LoadingDialogHelper(this);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        OkHttpClient.Builder httpClient = StringUtils.loggingClientBuilder(logging, HttpLoggingInterceptor.Level.NONE, logging);
        OkHttpClient client = httpClient.build();

        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://payments.example/");
        ScalarsConverterFactory scalars = ScalarsConverterFactory.create();
        GsonConverterFactory converter = StringUtils.createConverterFactory(builder.converterFactories(), scalars, gson);
        builder.converterFactories().add(converter);
        builder.client(client);
        builder.build();
        // Both the address-details request below and the payment request in submitPayment go
        // through this service.
        paymentService = ViewModelHelper.getClient(this).create(ApiService.class);

        userId = AppUtils.getPreferences(this).getString("sp_emp_id", null);
        // Validation runs in this order: empty fields, email pattern, mobile pattern, postcode
        // length, then location permission. Only the first failing check shows a toast.
        depositLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String firstN = firstName.getText().toString();
                String lastN = lastName.getText().toString();
                String em = email.getText().toString();
                String mob = mobile.getText().toString();
                String cit = city.getText().toString();
                String pip = postcode.getText().toString();
                String stateText = state.getText().toString();
                String addet = address.getText().toString();

                // Only exactly empty strings fail here, so a field holding just spaces passes.
                if (firstN.equals("") || lastN.equals("") || em.equals("") || mob.equals("") || cit.equals("") || pip.equals("") || addet.equals("") || stateText.equals("")) {
                    AppUtils.showToast(PhonePayBusinessActivity.this, "Please input all data correctly!", Toast.LENGTH_SHORT);
                } else {
                    String firstNme = firstName.getText().toString();
                    String lsttNme = lastName.getText().toString();
                    String emil = email.getText().toString();
                    String cotact = mobile.getText().toString();
                    String payCity = city.getText().toString();
                    String pinCode = postcode.getText().toString();
                    String sate = state.getText().toString();
                    String adres = address.getText().toString();

                    if (firstNme.equals("") || lsttNme.equals("") || emil.equals("") || cotact.equals("") || payCity.equals("") || pinCode.equals("") || sate.equals("") || adres.equals("")) {
                        Toast.makeText(PhonePayBusinessActivity.this, "Please input all data correctly!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Uses Android's built-in email pattern, and the whole string must match.
                        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(emil).matches()) {
                            Toast.makeText(PhonePayBusinessActivity.this, "Please enter valid email", Toast.LENGTH_SHORT).show();
                        } else {
                            // matches needs the whole text to be 10 digits with the first from 6
                            // to 9: "9876543210" passes, while "5876543210" and "+919876543210"
                            // fail.
                            if (!cotact.matches("[6-9][0-9]{9}")) {
                                Toast.makeText(PhonePayBusinessActivity.this, "Please enter valid mobile no.", Toast.LENGTH_SHORT).show();
                            } else {
                                // Only the length is checked, so any 6 characters pass, for
                                // example "12345a".
                                if (pinCode.length() != 6) {
                                    Toast.makeText(PhonePayBusinessActivity.this, "Please enter valid postcode", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (ContextCompat.checkSelfPermission(PhonePayBusinessActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                        detectLocation();
                                    } else {
                                        // Request code 1221 must match the check in
                                        // onRequestPermissionsResult, which then runs
                                        // detectLocation when permission is granted.
                                        ActivityCompat.requestPermissions(PhonePayBusinessActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1221);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        try {
            // The loader is shown before the request; if building or encrypting the body throws,
            // the catch below hides it again.
            loader.dialog.show();
            CryptoHelper crypto = new CryptoHelper(this);
            String token = AppUtils.getPreferences(this).getString("sp_bearer_token", null);

            JSONObject requestData = new JSONObject();
            // The body holds only "dp_id". It is encrypted, encoded and trimmed, then sent with an
            // auth header built from the stored "sp_bearer_token".
            requestData.put("dp_id", userId);

            paymentService.userAddressDetails(CryptoHelper.encode(crypto.encrypt(requestData.toString())).trim(), AppUtils.authHeader(token)).enqueue(new PhonePayCallback(this, crypto));

        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * Asks the Play Services settings client whether the device meets a location request with a 5
     * s interval and a 2 s fastest interval. It does not fetch a location itself; the only way on
     * from here is the system dialog, whose result arrives in onActivityResult under request code
     * 10001.
     */
    private void checkLocationSettings() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(2 * 1000);
        List<LocationRequest> requests = new ArrayList<>();
        if (locationRequest != null) {
            requests.add(locationRequest);
        }

        Context applicationContext = getApplicationContext();
        Api<Api.ApiOptions.NoOptions> apii = LocationServices.API;
        SettingsClient client = LocationServices.getSettingsClient(applicationContext);

        // setAlwaysShow(true) asks for the settings dialog to be shown even when the check could
        // otherwise be skipped.
        Task<LocationSettingsResponse> task = client.checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build());
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    // When the check succeeds, the response is not used and nothing else happens
                    // here.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                } catch (ApiException exception) {
                    // status 6: the settings can be fixed by showing the system dialog
                    if (exception.getStatusCode() == 6) {
                        try {
                            // The cast relies on status-6 failures being resolvable exceptions,
                            // which carry the intent for the system dialog.
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            // Request code 10001 is the one onActivityResult checks before it
                            // retries detectLocation.
                            startIntentSenderForResult(resolvable.getResolution().getIntentSender(), 10001, null, 0, 0, 0, null);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Gets a last-known fix, first from the network provider and then from GPS, and stores it as a
     * "lat,lon" preference. Unless the location is mocked, it then geocodes the point on a worker
     * thread and posts submitPayment back to the main thread. The payment is only sent from here.
     */
    public void detectLocation() {
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (gpsEnabled == false && networkEnabled == false) {
                // With both providers off, nothing is submitted on this call; a resumed attempt
                // comes through onActivityResult.
                checkLocationSettings();
            } else {
                if (networkEnabled) {
                    try {
                        // Registers this activity for updates every 60 s or 10 m, but
                        // onLocationChanged is empty. Only the getLastKnownLocation value just
                        // below is used.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, this);
                        if (locationManager != null) {
                            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                String location = latitude + "," + longitude;
                                // Stores the fix as "latitude,longitude", for example
                                // "12.97,77.59", which submitPayment splits on the comma and
                                // parses back.
                                SharedPreferences.Editor editor = AppUtils.getPreferences(PhonePayBusinessActivity.this).edit();
                                editor.putString("sp_location", location);
                                editor.apply();
                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }

                if (gpsEnabled) {
                    // lastLocation is a field, so a fix kept from an earlier call also skips this
                    // GPS query.
                    if (lastLocation == null) {
                        try {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
                            if (locationManager != null) {
                                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (lastLocation != null) {
                                    latitude = lastLocation.getLatitude();
                                    longitude = lastLocation.getLongitude();

                                    String location = latitude + "," + longitude;
                                    SharedPreferences.Editor editor = AppUtils.getPreferences(PhonePayBusinessActivity.this).edit();
                                    editor.putString("sp_location", location);
                                    editor.apply();
                                }
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The dialog cannot be cancelled, so the user must press Ok, which is handled by
                // PhonePayDialogClickListener; no payment is sent on this branch.
                if (AppUtils.isMockLocation(lastLocation)) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(PhonePayBusinessActivity.this, 0);
                    builder.setCancelable(false);
                    builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                    builder.setTitle("App Exit");
                    builder.setMessage("Mock location is enabled in your device. Please turn it off to use this app.");
                    PhonePayDialogClickListener listener = new PhonePayDialogClickListener(PhonePayBusinessActivity.this);
                    builder.setPositiveButton("Ok", listener);
                    builder.create().show();
                } else {
                    final Geocoder geoCoder;
                    geoCoder = new Geocoder(this, Locale.US);
                    final Handler mainHandler = new Handler(Looper.getMainLooper());

                    // The lookup can block on network I/O, so it runs on a worker thread and
                    // submitPayment is posted back to the main thread. If it fails with an I/O
                    // error, no address is used and the payment is still submitted.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            List<Address> addresses = null;
                            try {
                                // When no fix was found, latitude and longitude are still 0 here,
                                // so the lookup is made for the point 0,0.
                                addresses = geoCoder.getFromLocation(latitude, longitude, 1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // A null or empty result leaves the four geo fields as they were,
                            // which is null on a first run.
                            if (addresses != null && addresses.size() > 0) {

                                Address address = addresses.get(0);
                                locality = address.getLocality();
                                adminArea = address.getAdminArea();
                                countryName = address.getCountryName();
                                postalCode = address.getPostalCode();

                                // countryName can be null from the geocoder; then the city and
                                // state are kept as returned and the payment is still submitted.
                                if (countryName != null && !countryName.equalsIgnoreCase("India")) {
                                    locality = "XyzAbc";
                                    adminArea = "XyzAbc";
                                }
                            }
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    submitPayment();
                                }
                            });
                        }
                    }).start();
                }
            }
        } catch (Exception e) {
            // Any other exception is only printed, so no payment is sent and the loader is never
            // shown.
            e.printStackTrace();
        }

    }

    /**
     * Builds the payment JSON from the current form text, the amount, the employee id, the
     * coordinates and the geocoded fields. It encrypts the JSON, sends it, and handles the
     * decrypted reply. It expects to run on the main thread, as the post from detectLocation
     * arranges.
     */
    public final void submitPayment() {
        try {
            loader.dialog.show();

            // If either coordinate is exactly 0, the stored "sp_location" is used instead. With no
            // stored value, "" splits into one empty part, so the zeros are kept and sent. A value
            // that does not parse throws, and the outer catch then hides the loader without
            // sending anything.
            if (latitude == 0 || longitude == 0) {
                SharedPreferences prefs = AppUtils.getPreferences(this);
                String[] latlon = prefs.getString("sp_location", "").split(",");
                if (latlon.length >= 2) {
                    String plt = latlon[0].trim();
                    String pln = latlon[1].trim();
                    latitude = Double.parseDouble(plt);
                    longitude = Double.parseDouble(pln);
                }
            }
            Log.d(tag, "user_id: " + userId);
            String first, last, em, mob, cit, pip, adres, stt;
            first = firstName.getText().toString();
            last = lastName.getText().toString();
            em = email.getText().toString();
            mob = mobile.getText().toString();
            cit = city.getText().toString();
            pip = postcode.getText().toString();
            adres = address.getText().toString();
            stt = state.getText().toString();

            CryptoHelper crypto = new CryptoHelper(this);
            String token = AppUtils.getPreferences(this).getString("sp_bearer_token", null);

            JSONObject requestData = new JSONObject();
            requestData.put("dp_id", userId);
            requestData.put("amount", amount);
            requestData.put("address", adres);
            requestData.put("city", cit);
            requestData.put("postcode", pip);
            requestData.put("firstname", first);
            requestData.put("lastname", last);
            requestData.put("email", em);
            requestData.put("mobile", mob);
            requestData.put("state", stt);
            requestData.put("lat", latitude);
            requestData.put("lng", longitude);
            // With org.json, putting a null value removes the key, so when geocoding found nothing
            // these four geo keys are simply missing from the request.
            requestData.put("geocity", locality);
            requestData.put("geostate", adminArea);
            requestData.put("geocountry", countryName);
            requestData.put("geopincode", postalCode);


            String empCode=employeeCode.getText().toString().trim();
            // An empty or blank employee code is replaced by the fixed value "036".
            if (empCode.isEmpty()) empCode="036";
            requestData.put("empcode", empCode);

            paymentService.phonepePayment(CryptoHelper.encode(crypto.encrypt(requestData.toString())).trim(), AppUtils.authHeader(token)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The loader is hidden for every response, successful or not.
                    loader.dismiss();
                    // A non-2xx status or an empty body ends here with no message to the user.
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // The decrypted body must be JSON with an integer "Code". Code 200
                            // continues the flow, 201 shows "msg", and any other code is ignored
                            // without notice.
                            JSONObject object = new JSONObject(new String(crypto.decrypt(response.body())).trim());
                            if (object.getInt("Code") == 200) {
                                // optString gives "" when "macid" is missing. A mismatch only
                                // posts an event, and the flow below still runs.
                                if (!object.optString("macid").equalsIgnoreCase(AppUtils.getMacId(PhonePayBusinessActivity.this))) {
                                    EventBus.getDefault().post(new MacMismatchEvent());
                                }

                                // The dashboard is started first. If "url" is then missing,
                                // getString throws into the catch, and the user is left on the
                                // dashboard with no browser opened.
                                Intent intent = new Intent(PhonePayBusinessActivity.this, ActivityDashboard.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                                final String url = object.getString("url");

                                Handler handler = new Handler();
                                // The browser intent is sent one second after the dashboard
                                // starts; a Handler created in the main-thread Retrofit callback
                                // posts it on that thread.
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                        browserIntent.setData(Uri.parse(url));
                                        startActivity(browserIntent);
                                    }
                                }, 1000);

                            } else if (object.getInt("Code") == 201) {
                                AppUtils.showToast(PhonePayBusinessActivity.this, object.getString("msg"), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    // Network or conversion failures end here, after the loader has been hidden.
                    AppUtils.showNetworkError(PhonePayBusinessActivity.this);
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // This activity was registered as the listener in detectLocation, so it is removed here
        // before the activity goes away.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * Updates requested in detectLocation arrive here and are ignored; only the last-known
     * location is used.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1221 is the code used by the deposit click handler. The permission is checked again
        // directly instead of reading grantResults.
        if (requestCode == 1221) {
            if (ContextCompat.checkSelfPermission(PhonePayBusinessActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                detectLocation();
            } else {
                // true means the user denied the request but can still be asked again; false also
                // covers a first denial with "don't ask again". Both dialogs are the same except
                // for the click listener that handles Ok.
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(PhonePayBusinessActivity.this, 0);
                    builder.setCancelable(false);
                    builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                    builder.setTitle("Location Permission");
                    builder.setMessage("Allow location permission");
                    LocationPermissionListener3 listener = new LocationPermissionListener3(PhonePayBusinessActivity.this);
                    builder.setPositiveButton("Ok", listener);
                    builder.create().show();
                } else {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(PhonePayBusinessActivity.this, 0);
                    builder.setCancelable(false);
                    builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                    builder.setTitle("Location Permission");
                    builder.setMessage("Allow location permission");
                    PhonePayPermissionListener listener = new PhonePayPermissionListener(PhonePayBusinessActivity.this);
                    builder.setPositiveButton("Ok", listener);
                    builder.create().show();
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish closes this screen before the default up-navigation handling runs.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 comes from checkLocationSettings. Only RESULT_OK retries, after 3 s; a dismissed
        // dialog leaves the user to tap deposit again.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        detectLocation();
                    }
                }, 3000);
            }
        }
    }

    /**
     * Fills the form from a JSON string, overwriting every field. getString throws on any missing
     * key, so later fields stay unchanged and none of them are locked. Then each field that now
     * has text is disabled. An empty field is filled from its stored preference and locked, or
     * stays editable if that preference is unset. The employee code is never locked.
     */
    public static void populateUserDetails(PhonePayBusinessActivity pbActivity, String response) {
        try {
            JSONObject object = new JSONObject(response);

            if (!object.optString("macid").equalsIgnoreCase(AppUtils.getMacId(pbActivity))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }

            pbActivity.firstName.setText(object.getString("firstname"));
            pbActivity.lastName.setText(object.getString("lastname"));
            pbActivity.address.setText(object.getString("address"));
            pbActivity.state.setText(object.getString("state"));
            pbActivity.city.setText(object.getString("city"));
            // The response key here is "pincode", while the payment request sends "postcode".
            pbActivity.postcode.setText(object.getString("pincode"));
            pbActivity.mobile.setText(object.getString("mobile"));
            pbActivity.employeeCode.setText(object.getString("empcode"));
            pbActivity.email.setText(object.getString("email"));

            SharedPreferences prefs = AppUtils.getPreferences(pbActivity);
            String resp;

            // For example, an empty "firstname" with "sp_emp_name" stored shows the stored name
            // and locks the field; with no stored name, the field stays empty and editable.
            if (!AppUtils.isNotEmpty(pbActivity.firstName.getText().toString())) {
                resp = prefs.getString("sp_emp_name", null);

                if (resp != null) {
                    pbActivity.firstName.setText(resp);
                    pbActivity.firstName.setEnabled(false);
                }
            } else {
                pbActivity.firstName.setEnabled(false);
            }

            if (!AppUtils.isNotEmpty(pbActivity.lastName.getText().toString())) {
                resp = prefs.getString("sp_emp_last_name", null);

                if (resp != null) {
                    pbActivity.lastName.setText(resp);
                    pbActivity.lastName.setEnabled(false);
                }
            } else {
                pbActivity.lastName.setEnabled(false);
            }

            if (!AppUtils.isNotEmpty(pbActivity.address.getText().toString())) {
                resp = prefs.getString("sp_address", null);

                if (resp != null) {
                    pbActivity.address.setText(resp);
                    pbActivity.address.setEnabled(false);
                }
            } else {
                pbActivity.address.setEnabled(false);
            }

            if (!AppUtils.isNotEmpty(pbActivity.city.getText().toString())) {
                resp = prefs.getString("sp_city", null);

                if (resp != null) {
                    pbActivity.city.setText(resp);
                    pbActivity.city.setEnabled(false);
                }
            } else {
                pbActivity.city.setEnabled(false);
            }

            if (!AppUtils.isNotEmpty(pbActivity.state.getText().toString())) {
                resp = prefs.getString("sp_emp_state", null);

                if (resp != null) {
                    pbActivity.state.setText(resp);
                    pbActivity.state.setEnabled(false);
                }
            } else {
                pbActivity.state.setEnabled(false);
            }

            if (!AppUtils.isNotEmpty(pbActivity.mobile.getText().toString())) {
                resp = prefs.getString("sp_emp_contact", null);

                if (resp != null) {
                    pbActivity.mobile.setText(resp);
                    pbActivity.mobile.setEnabled(false);
                }
            } else {
                pbActivity.mobile.setEnabled(false);
            }

            if (!AppUtils.isNotEmpty(pbActivity.postcode.getText().toString())) {
                resp = prefs.getString("sp_postcode", null);

                if (resp != null) {
                    pbActivity.postcode.setText(resp);
                    pbActivity.postcode.setEnabled(false);
                }
            } else {
                pbActivity.postcode.setEnabled(false);
            }

            if (!AppUtils.isNotEmpty(pbActivity.email.getText().toString())) {
                resp = prefs.getString("sp_email_google", null);

                if (resp != null) {
                    pbActivity.email.setText(resp);
                    pbActivity.email.setEnabled(false);
                }
            } else {
                pbActivity.email.setEnabled(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
