/*
 * Collects a payer's name, contact and address details, checks them, takes a device location and a
 * reverse-geocoded address, then asks the server to open a deposit and starts the UPI payment
 * screen for the returned transaction. On open, onCreate requests the saved address details, whose
 * reply goes to OurUpiCallback; a tap on the deposit layout either saves the details once or runs
 * validateAndRequestLocation. That then leads through the location permission, fetchLocation, a
 * background geocode and initiateUpiPayment. The payment outcome is reported back through
 * onTransactionCompleted or onTransactionCancelled, and the static helpers take the activity as a
 * parameter so outside callbacks can drive it. Instance fields carry the state between these
 * steps: coordinates and geocoded names, transactionId, and the paymentToken that
 * handleDepositResponse compares before submitTransactionStatus runs.
 */
package com.pritador.project.pm;

import android.Manifest;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


import app.network.ApiService;

import app.ui.CryptoHelper;
import app.ui.LoadingDialogHelper;
import app.ui.MacMismatchEvent;
import app.ui.OpenAppSettingsListener;
import app.ui.OpenDashboardListener3;
import app.ui.OurUpiCallback;
import app.ui.OurUpiClickListener;
import app.ui.OurUpiPermissionListener;
import app.ui.SaveDetailsCallback;
import app.ui.UpiCallback;
import app.ui.UpiCloseDialogListener;
import app.ui.CancelledDepositCallback;

import app.util.AppUtils;

import app.common.StringUtils;

import app.client.ViewModelHelper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.pritador.game.seven.R;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.ui.PaymentUiActivity;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONObject;



import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import s8.e_2;
import s8.x_2;

import u8.o_2;

public class OurUpiActivity extends BaseActivity implements ca.a_2, LocationListener {

    /**
     * Every server call in this activity goes through this one service. Each request body is a
     * JSON string that is encrypted, encoded and trimmed before it is sent.
     */
    public ApiService apiService;
    /**
     * One loading dialog is shared by all requests. Each request shows it, and its response,
     * failure or catch branch dismisses it.
     */
    public LoadingDialogHelper progressHelper;

    /**
     * These inputs are read again at each step (click, validation, payment request) rather than
     * cached, so edits made between steps are picked up.
     */
    public TextInputEditText firstNameInput, lastNameInput, emailInput, mobileInput, addressInput, postcodeInput, cityInput, stateInput, employeeCodeInput;

    public LinearLayout depositMoneyLayout;
    /**
     * amount comes from the AMOUNT extra. transactionId is set from the initiate response and
     * paymentToken is set just before the initiate request. Both start empty and keep their values
     * until the next payment attempt overwrites them.
     */
    public String amount = "", userId = "", transactionId = "", paymentToken = "";
    /**
     * A value of 0.0 in either coordinate is treated in initiateUpiPayment as "no fix", which
     * triggers the fallback to the saved location.
     */
    public double latitude, longitude;
    /**
     * These stay null until a geocode returns at least one address. A later failed lookup leaves
     * the values from an earlier success in place.
     */
    public String geoCity, geoState, geoCountry, geoPostalCode;
    public LocationManager locationManager;
    public boolean gpsEnabled = false, networkEnabled = false;
    public LocationRequest locationRequest;
    public Location lastLocation;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymero_user_details);
        // This can be null if the extra is absent. It is used unchanged in the initiate and status
        // requests and for the payment amount string.
        amount = getIntent().getStringExtra("AMOUNT");
        getSupportActionBar().setTitle("Deposit");
        // The title is wrapped in a span covering its full length so that the whole title renders
        // white.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        firstNameInput = (TextInputEditText) findViewById(R.id.firstname);
        lastNameInput = (TextInputEditText) findViewById(R.id.lastname);
        cityInput = (TextInputEditText) findViewById(R.id.city);
        stateInput = (TextInputEditText) findViewById(R.id.state);
        addressInput = (TextInputEditText) findViewById(R.id.address);
        postcodeInput = (TextInputEditText) findViewById(R.id.postcode);
        emailInput = (TextInputEditText) findViewById(R.id.email);
        mobileInput = (TextInputEditText) findViewById(R.id.mobile);
        // The employee code is the only field that is optional. An empty value is replaced with a
        // fixed code in initiateUpiPayment.
        employeeCodeInput = (TextInputEditText) findViewById(R.id.etEmployeeCode);
        depositMoneyLayout = (LinearLayout) findViewById(R.id.deposit_money);
        progressHelper = new LoadingDialogHelper(this);

        HttpLoggingInterceptor executor = new HttpLoggingInterceptor();
        OkHttpClient.Builder retro = StringUtils.loggingClientBuilder(executor, HttpLoggingInterceptor.Level.NONE, executor);
        OkHttpClient client = retro.build();
        o_2 excluder = o_2.l;
        x_2 serializationPolicy = x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        e_2 gson = new e_2(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false, serializationPolicy, factories);

        xb.o_2.b_2 builder = StringUtils.retrofitBuilder("https://api.example/");
        ScalarsConverterFactory scalars = ScalarsConverterFactory.create();
        yb.a_2 gsonFactory = StringUtils.createConverterFactory(builder.d, scalars, gson);
        builder.d.add(gsonFactory);
        builder.c(client);
        builder.b();
        // All requests below are made through the service created here from
        // ViewModelHelper.getClient.
        apiService = ViewModelHelper.getClient(OurUpiActivity.this).create(ApiService.class);

        // The stored employee id is sent as dp_id in every request. If nothing is stored it is
        // null.
        userId = AppUtils.getPreferences(OurUpiActivity.this).getString("sp_emp_id", null);

        depositMoneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String firstName = firstNameInput.getText().toString();
                String lastName = lastNameInput.getText().toString();
                String email = emailInput.getText().toString();
                String mobile = mobileInput.getText().toString();
                String city = cityInput.getText().toString();
                String postcode = postcodeInput.getText().toString();
                String state = stateInput.getText().toString();
                String address = addressInput.getText().toString();
                // This branch only checks that the eight fields are non-empty. Email, mobile and
                // postcode formats are checked only in validateAndRequestLocation.
                if (!firstName.equals("") && !lastName.equals("") && !email.equals("") && !mobile.equals("") && !city.equals("") && !postcode.equals("") && !address.equals("") && !state.equals("")) {
                    SharedPreferences prefs = AppUtils.getPreferences(OurUpiActivity.this);
                    // The sp_save_deposit flag is set to true before the save request is sent. So
                    // only the first tap ever takes the save branch, and every later tap goes
                    // straight to validation, whatever the save's outcome.
                    if (!prefs.getBoolean("sp_save_deposit", false)) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("sp_save_deposit", true);
                        editor.apply();
                        // First deposit: the entered details are saved on the server before continuing.
                        try {
                            progressHelper.dialog.show();
                            CryptoHelper cryptoHelper = new CryptoHelper(OurUpiActivity.this);
                            String token = AppUtils.getPreferences(OurUpiActivity.this).getString("sp_bearer_token", null);
                            JSONObject details = new JSONObject();
                            details.put("dp_id", userId);
                            details.put("name", firstName);
                            details.put("last_name", lastName);
                            details.put("pincode", postcode);
                            details.put("email", email);
                            details.put("address", address);
                            details.put("city", city);
                            details.put("state", state);
                            details.put("mobile", mobile);
                            details.put("update", "1");
                            // The bearer token read from preferences is passed through
                            // AppUtils.authHeader. The reply, and what happens after the save, are
                            // handled by SaveDetailsCallback.
                            apiService.updateProfile(CryptoHelper.encode(cryptoHelper.encrypt(details.toString())).trim(), AppUtils.authHeader(token))
                                    .enqueue(new SaveDetailsCallback(OurUpiActivity.this, cryptoHelper));
                        } catch (Exception e) {
                            // A failure while building or sending the request only closes the
                            // dialog. The saved flag stays true.
                            progressHelper.dismiss();
                        }
                    } else {
                        // This is reached from the second tap onward, once sp_save_deposit is
                        // already true.
                        validateAndRequestLocation();
                    }
                } else {
                    Toast.makeText(OurUpiActivity.this, "Please input all data correctly!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // When the screen opens, it asks the server for the stored address details of dp_id.
        // OurUpiCallback handles the reply, and fillUserDetails is the static helper that can fill
        // the form from such JSON.
        try {
            progressHelper.dialog.show();
            String token = AppUtils.getPreferences(OurUpiActivity.this).getString("sp_bearer_token", null);
            CryptoHelper helper = new CryptoHelper(OurUpiActivity.this);
            JSONObject data = new JSONObject();
            data.put("dp_id", userId);
            apiService.userAddressDetails(CryptoHelper.encode(helper.encrypt(data.toString())).trim(), AppUtils.authHeader(token)).enqueue(new OurUpiCallback(OurUpiActivity.this, helper));
        } catch (Exception e) {
            progressHelper.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 1221 is the request code used by validateAndRequestLocation when it asks for fine
        // location.
        if (requestCode == 1221) {
            // The permission is re-checked directly instead of reading grantResults, so an empty
            // result array does not cause problems.
            if (ContextCompat.checkSelfPermission(OurUpiActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                fetchLocation();
            } else {
                // shouldShowRequestPermissionRationale returns false once the user has chosen not
                // to be asked again. In that case only the app settings can grant the permission,
                // which is why the second dialog uses OpenAppSettingsListener.
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder.setCancelable(false);
                    builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                    builder.setTitle("Location Permission");
                    builder.setMessage("Allow location permission");
                    builder.setPositiveButton("Ok", new OurUpiPermissionListener(this));
                    builder.create().show();
                } else {
                    final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder.setCancelable(false);
                    builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                    builder.setTitle("Location Permission");
                    builder.setMessage("Allow location permission");
                    builder.setPositiveButton("Ok", new OpenAppSettingsListener(OurUpiActivity.this));
                    builder.create().show();
                }
            }
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation closes this screen instead of following a parent activity.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Validation is applied in order, and only the first failing rule shows its toast. Only when
     * every rule passes does it either fetch the location or request the permission.
     */
    public final void validateAndRequestLocation() {
        String firstName = firstNameInput.getText().toString();
        String lastName = lastNameInput.getText().toString();
        String email = emailInput.getText().toString();
        String mobile = mobileInput.getText().toString();
        String city = cityInput.getText().toString();
        String postcode = postcodeInput.getText().toString();
        String state = stateInput.getText().toString();
        String address = addressInput.getText().toString();
        if (!firstName.equals("") && !lastName.equals("") && !email.equals("") && !mobile.equals("") && !city.equals("") && !postcode.equals("") && !state.equals("") && !address.equals("")) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Toast.makeText(this, "Please enter valid email", Toast.LENGTH_SHORT).show();
            } else {
                // The mobile number must be exactly ten digits, the first of them 6 to 9. For
                // example, "9876543210" passes, while "5876543210" and "98765" fail.
                if (!mobile.matches("[6-9][0-9]{9}")) {
                    Toast.makeText(this, "Please enter valid mobile no.", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the length is checked, so any six characters pass, letters included.
                    // "56001" fails.
                    if (postcode.length() != 6) {
                        Toast.makeText(this, "Please enter valid postcode", Toast.LENGTH_SHORT).show();
                    } else {

                        if (ContextCompat.checkSelfPermission(OurUpiActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            fetchLocation();
                        } else {
                            // The answer arrives in onRequestPermissionsResult with code 1221.
                            ActivityCompat.requestPermissions(OurUpiActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1221);
                        }
                    }
                }
            }
        } else {
            Toast.makeText(this, "Please input all data correctly!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10001 is the request code used by requestLocationSettings. A resultCode of -1 is
        // Activity.RESULT_OK, meaning the user accepted the settings change.
        if (requestCode == 10001 && resultCode == -1) {
            // fetchLocation is retried after 3000 ms on the looper of the calling thread. If the
            // settings dialog was refused, nothing further happens.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchLocation();
                }
            }, 3000);
        }
    }

    /**
     * The location fix is taken from the providers' last known locations, never from live updates,
     * because the listener methods are empty. If both providers are off, the user is asked to
     * enable location instead and the flow resumes through onActivityResult. Otherwise the mock
     * check runs, and then a background geocode leads to initiateUpiPayment.
     */
    public void fetchLocation() {
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // If both providers are disabled, no payment is started on this call.
            if (!gpsEnabled && !networkEnabled) {
                requestLocationSettings();
            } else {
                if (networkEnabled) {
                    try {
                        // Updates are registered with a 60000 ms interval and a 10 m distance so
                        // the listener stays attached until onDestroy removes it. Only the
                        // last-known reading below fills the fields.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, this);
                        if (locationManager != null) {
                            // If there is no last-known network location, latitude and longitude
                            // keep their previous values, which start at 0.0.
                            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                // This is stored as "lat,lng" text, for example 12.97 and 77.59
                                // become "12.97,77.59". initiateUpiPayment splits this string on
                                // the comma.
                                String mapLocation = (latitude + "," + longitude);
                                SharedPreferences.Editor ed = AppUtils.getPreferences(this).edit();
                                ed.putString("sp_location", mapLocation);
                                ed.apply();
                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }

                if (gpsEnabled) {
                    // GPS is consulted only when lastLocation is still null. Because lastLocation
                    // is a field, a fix from an earlier call also means GPS is skipped.
                    if (lastLocation == null) {
                        try {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
                            if (locationManager != null) {
                                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (lastLocation != null) {
                                    latitude = lastLocation.getLatitude();
                                    longitude = lastLocation.getLongitude();
                                    String mapLocation = (latitude + "," + longitude);
                                    SharedPreferences.Editor ed = AppUtils.getPreferences(this).edit();
                                    ed.putString("sp_location", mapLocation);
                                    ed.apply();
                                }
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A mock fix blocks the payment and shows a dialog that cannot be dismissed. Its
                // button goes to UpiCloseDialogListener.
                if (AppUtils.isMockLocation(lastLocation)) {
                    final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder.setCancelable(false);
                    builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                    builder.setTitle("App Exit");
                    builder.setMessage("Mock location is enabled in your device. Please turn it off to use this app.");
                    builder.setPositiveButton("Ok", new UpiCloseDialogListener(this));
                    builder.create().show();
                } else {
                    // Locale.US is used so that the country name comes back in English, which is
                    // what the "India" comparison below expects.
                    final Geocoder geocoder = new Geocoder(this, Locale.US);
                    final Handler mainHandler = new Handler(Looper.getMainLooper());
                    // The lookup can block on network I/O, so it runs on a worker thread and the
                    // payment is started back on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            List<Address> addresses = null;
                            try {
                                // At most one address is requested for the current coordinates.
                                // These are 0.0 if no fix was taken.
                                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (addresses != null && addresses.size() > 0) {
                                Address obj = addresses.get(0);
                                geoCity = obj.getLocality();
                                geoState = obj.getAdminArea();
                                geoCountry = obj.getCountryName();
                                geoPostalCode = obj.getPostalCode();
                                // For an address outside India, city and state are overwritten
                                // with the fixed string shown. Country and postal code are kept. A
                                // null country skips this check.
                                if (geoCountry != null && !geoCountry.equalsIgnoreCase("India")) {
                                    geoCity = "XyzAbc";
                                    geoState = "XyzAbc";
                                }
                            }

                            // The request is posted to the main looper, so that initiateUpiPayment
                            // touches views and dialogs on the UI thread.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    initiateUpiPayment();
                                }
                            });
                        }
                    }).start();
                }
            }
        } catch (Exception e) {
            // A failure anywhere in this method is only printed, and no payment starts.
            e.printStackTrace();
        }
    }

    /**
     * This sends the initiate request with the form, coordinates and geocoded fields. On a good
     * reply it stores transactionId and starts the UPI payment screen. Calls must come after
     * fetchLocation so that the location fields are filled.
     */
    public final void initiateUpiPayment() {
        try {
            progressHelper.dialog.show();
            // Without a current fix, the last saved location is used.
            if (latitude == 0.0 || longitude == 0.0) {
                String location = AppUtils.getPreferences(OurUpiActivity.this).getString("sp_location", "");
                // With no saved location, "" splits into one element. The check then fails and
                // both coordinates stay 0.0.
                String[] latLongArray = location.split(",");
                if (latLongArray.length >= 2) {
                    String latStr = latLongArray[0].trim();
                    String lngStr = latLongArray[1].trim();
                    // A non-numeric part throws NumberFormatException. The outer catch only closes
                    // the dialog, so no request is sent.
                    latitude = Double.parseDouble(latStr);
                    longitude = Double.parseDouble(lngStr);
                }
            }
            Log.d(tag, "user_id: " + userId);
            String firstName = firstNameInput.getText().toString();
            String lastName = lastNameInput.getText().toString();
            String email = emailInput.getText().toString();
            String mobile = mobileInput.getText().toString();
            String city = cityInput.getText().toString();
            String postcode = postcodeInput.getText().toString();
            String address = addressInput.getText().toString();
            String state = stateInput.getText().toString();
            // This gives 14 digits in the order hour, minute, second, year, month, day. It differs
            // only from one second to the next.
            String ts = new SimpleDateFormat("HHmmssyyyyMMdd", Locale.US).format(new Date());
            // The token is kept in the paymentToken field because handleDepositResponse later
            // compares the server's returned token against it.
            paymentToken = AppUtils.authHeader("PToken_" + ts);
            CryptoHelper cryptoHelper = new CryptoHelper(OurUpiActivity.this);
            String token = AppUtils.getPreferences(OurUpiActivity.this).getString("sp_bearer_token", null);
            JSONObject initiateRequest = new JSONObject();
            initiateRequest.put("dp_id", userId);
            initiateRequest.put("amount", amount);
            initiateRequest.put("address", address);
            initiateRequest.put("city", city);
            initiateRequest.put("postcode", postcode);
            initiateRequest.put("firstname", firstName);
            initiateRequest.put("lastname", lastName);
            initiateRequest.put("email", email);
            initiateRequest.put("mobile", mobile);
            initiateRequest.put("state", state);
            // The coordinates are stored as JSON numbers, not strings.
            initiateRequest.put("lat", latitude);
            initiateRequest.put("lng", longitude);
            // org.json's put removes a key when the value is null, so geo fields that were never
            // resolved are left out of the request.
            initiateRequest.put("geocity", geoCity);
            initiateRequest.put("geostate", geoState);
            initiateRequest.put("geocountry", geoCountry);
            initiateRequest.put("geopincode", geoPostalCode);
            String code = employeeCodeInput.getText().toString().trim();
            // An empty or whitespace-only employee code is replaced with the fixed code "036".
            initiateRequest.put("empcode", (code.isEmpty() ? "036" : code));

            // The call carries three values: the payment token as its own argument, the encrypted
            // body, and the bearer header.
            apiService.ourUpiApp(paymentToken, CryptoHelper.encode(cryptoHelper.encrypt(initiateRequest.toString())).trim(), AppUtils.authHeader(token)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progressHelper.dismiss();
                    // An unsuccessful status or an empty body only closes the dialog. No payment
                    // starts and no message is shown.
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            Intent data = getIntent();
                            String application = data.getStringExtra("UPI_NAME");
                            // If the UPI_ID extra is missing, trim throws. The catch below prints
                            // it, and the payment screen is not started.
                            String upiId = data.getStringExtra("UPI_ID").trim();
                            String mCode = data.getStringExtra("MERCHANT_CODE");
                            String name = data.getStringExtra("NAME");
                            data.getStringExtra("NOTE");
                            String e = new String(cryptoHelper.decrypt(response.body()));
                            JSONObject initiateResponse = new JSONObject(e.trim());
                            // A macid that differs from the device's posts a MacMismatchEvent to
                            // subscribers elsewhere, but this method carries on with the payment.
                            if (!(initiateResponse.optString("macid").equalsIgnoreCase(AppUtils.getMacId(OurUpiActivity.this)))) {
                                EventBus.getDefault().post(new MacMismatchEvent());
                            }
                            // If transaction_id is absent, getString throws and no payment starts.
                            // When it is present, it is the id that the completion and cancel
                            // reports send.
                            transactionId = initiateResponse.getString("transaction_id");

                            // The UPI_NAME extra is matched without regard to case against five
                            // app names. Any other value, or null, keeps ALL.
                            da.b_2 app = da.b_2.ALL;
                            if ("PhonePe".equalsIgnoreCase(application)) {
                                app = da.b_2.PHONE_PE;
                            } else if ("Paytm".equalsIgnoreCase(application)) {
                                app = da.b_2.PAYTM;
                            } else if ("GooglePay".equalsIgnoreCase(application)) {
                                app = da.b_2.GOOGLE_PAY;
                            } else if ("AmazonPay".equalsIgnoreCase(application)) {
                                app = da.b_2.AMAZON_PAY;
                            } else if ("Bhim".equalsIgnoreCase(application)) {
                                app = da.b_2.BHIM_UPI;
                            }

                            EasyUpiPayment.a_2 paymentBuilder = new EasyUpiPayment.a_2(OurUpiActivity.this);
                            paymentBuilder.b = app;
                            paymentBuilder.c = upiId;
                            paymentBuilder.d = name;
                            paymentBuilder.f = transactionId;
                            paymentBuilder.g = transactionId;
                            paymentBuilder.e = mCode;
                            paymentBuilder.h = transactionId;
                            // The amount is sent with ".00" appended, so an AMOUNT extra of "500"
                            // becomes "500.00".
                            paymentBuilder.i = amount + ".00";
                            EasyUpiPayment easyUpiPayment = paymentBuilder.a();
                            aa.a_2.a = OurUpiActivity.this;
                            // PaymentUiActivity is started with the built payment under the
                            // "payment" extra.
                            Intent paymentIntent = new Intent(easyUpiPayment.a, PaymentUiActivity.class);
                            paymentIntent.putExtra("payment", easyUpiPayment.b);
                            easyUpiPayment.a.startActivity(paymentIntent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure closes the dialog and shows the shared network-error
                    // message. transactionId keeps its previous value.
                    progressHelper.dismiss();
                    AppUtils.showNetworkError(OurUpiActivity.this);
                }
            });

        } catch (Exception e) {
            progressHelper.dismiss();
        }
    }

    /**
     * Location updates are received but ignored. The fix used for payment comes only from
     * getLastKnownLocation in fetchLocation.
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
    protected void onDestroy() {
        // This unregisters the listener added by requestLocationUpdates. locationManager is null
        // if fetchLocation never ran, hence the check.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * This fills the form from server JSON and then locks the fields. A field that holds a value
     * is disabled. An empty field is filled from a saved preference value and disabled only when
     * such a value exists, so it stays editable otherwise.
     */
    public static void fillUserDetails(final OurUpiActivity activity, String json) {

        try {
            JSONObject fillUserData = new JSONObject(json);
            // A mismatch only posts the event. Filling the form continues.
            if (!(fillUserData.optString("macid").equalsIgnoreCase(AppUtils.getMacId(activity)))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            // getString throws if any of the nine keys is missing. The catch then skips every
            // remaining setText and the whole preference fallback and locking below.
            activity.firstNameInput.setText(fillUserData.getString("firstname"));
            activity.lastNameInput.setText(fillUserData.getString("lastname"));
            activity.addressInput.setText(fillUserData.getString("address"));
            activity.stateInput.setText(fillUserData.getString("state"));
            activity.cityInput.setText(fillUserData.getString("city"));
            activity.postcodeInput.setText(fillUserData.getString("pincode"));
            activity.mobileInput.setText(fillUserData.getString("mobile"));
            activity.employeeCodeInput.setText(fillUserData.getString("empcode"));
            activity.emailInput.setText(fillUserData.getString("email"));
            String savedFirstName, savedLastName, savedEmail, savedMobile, savedCity, savedPostcode, savedAddress, savedState;
            SharedPreferences prefs = AppUtils.getPreferences(activity);
            String firstName = activity.firstNameInput.getText().toString();
            String lastName = activity.lastNameInput.getText().toString();
            String email = activity.emailInput.getText().toString();
            String mobile = activity.mobileInput.getText().toString();
            String city = activity.cityInput.getText().toString();
            String postcode = activity.postcodeInput.getText().toString();
            String address = activity.addressInput.getText().toString();
            String state = activity.stateInput.getText().toString();
            // The same pattern repeats for eight fields. For example, a server firstname of ""
            // with sp_emp_name stored as a value fills and locks the field, while with nothing
            // stored the field stays empty and editable.
            if (AppUtils.isEmptyText(firstName)) {
                savedFirstName = prefs.getString("sp_emp_name", null);
                if (savedFirstName != null) {
                    activity.firstNameInput.setText(savedFirstName);
                    activity.firstNameInput.setEnabled(false);
                }
            } else {
                activity.firstNameInput.setEnabled(false);
            }
            if (AppUtils.isEmptyText(lastName)) {
                savedLastName = prefs.getString("sp_emp_last_name", null);
                if (savedLastName != null) {
                    activity.lastNameInput.setText(savedLastName);
                    activity.lastNameInput.setEnabled(false);
                }
            } else {
                activity.lastNameInput.setEnabled(false);
            }
            if (AppUtils.isEmptyText(address)) {
                savedAddress = prefs.getString("sp_address", null);
                if (savedAddress != null) {
                    activity.addressInput.setText(savedAddress);
                    activity.addressInput.setEnabled(false);
                }
            } else {
                activity.addressInput.setEnabled(false);
            }
            if (AppUtils.isEmptyText(city)) {
                savedCity = prefs.getString("sp_city", null);
                if (savedCity != null) {
                    activity.cityInput.setText(savedCity);
                    activity.cityInput.setEnabled(false);
                }
            } else {
                activity.cityInput.setEnabled(false);
            }
            if (AppUtils.isEmptyText(state)) {
                savedState = prefs.getString("sp_emp_state", null);
                if (savedState != null) {
                    activity.stateInput.setText(savedState);
                    activity.stateInput.setEnabled(false);
                }
            } else {
                activity.stateInput.setEnabled(false);
            }
            if (AppUtils.isEmptyText(mobile)) {
                savedMobile = prefs.getString("sp_emp_contact", null);
                if (savedMobile != null) {
                    activity.mobileInput.setText(savedMobile);
                    activity.mobileInput.setEnabled(false);
                }
            } else {
                activity.mobileInput.setEnabled(false);
            }
            if (AppUtils.isEmptyText(postcode)) {
                savedPostcode = prefs.getString("sp_postcode", null);
                if (savedPostcode != null) {
                    activity.postcodeInput.setText(savedPostcode);
                    activity.postcodeInput.setEnabled(false);
                }
            } else {
                activity.postcodeInput.setEnabled(false);
            }
            if (AppUtils.isEmptyText(email)) {
                // The email fallback reads sp_email_google. The employee code field has no
                // fallback and is never locked here.
                savedEmail = prefs.getString("sp_email_google", null);
                if (savedEmail != null) {
                    activity.emailInput.setText(savedEmail);
                    activity.emailInput.setEnabled(false);
                }
            } else {
                activity.emailInput.setEnabled(false);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This handles the server's token-check reply for a completed payment. Code 200 with a
     * matching token forwards the UPI app's status fields to submitTransactionStatus. Code 200
     * with any other token shows a failed dialog. Code 401 shows the server message, and any other
     * code does nothing.
     */
    public static void handleDepositResponse(final OurUpiActivity activity, String json, String status, String orderId, String txnId, String responseCode) {

        try {
            JSONObject depositResponse = new JSONObject(json);
            if (depositResponse.getInt("Code") == 200) {
                // The returned token must match the one sent with the payment request.
                String paymentToken = depositResponse.getString("data");
                // The token that is returned must equal the paymentToken held on this activity
                // instance. If the activity was recreated since the initiate call, the field is
                // empty and the check fails.
                if (paymentToken.equals(activity.paymentToken)) {
                    activity.submitTransactionStatus(paymentToken, status, orderId, txnId, responseCode);
                } else {
                    final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder.setCancelable(false);
                    builder.setIcon(activity.getResources().getDrawable(R.drawable.ic_warning_20));
                    builder.setTitle("Deposit");
                    builder.setMessage("Your transaction is failed");
                    builder.setPositiveButton("Ok", new OpenDashboardListener3(activity));
                    builder.create().show();
                }
            } else if (depositResponse.getInt("Code") == 401) {
                // With any other code, or with JSON that cannot be parsed, nothing is shown to the
                // user.
                AppUtils.showToast(activity, depositResponse.getString("message"), 0);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This reports the UPI outcome for the current amount and dp_id, with currency fixed to INR.
     * Once the server accepts it, a dialog with a status-specific message is shown. The token is
     * encrypted on its own and sent as a separate argument.
     */
    public final void submitTransactionStatus(String token, final String transactionStatus, String orderId, String transactionId, String responseCode) {

        try {
            progressHelper.dialog.show();
            final CryptoHelper cryptoHelper = new CryptoHelper(OurUpiActivity.this);
            String authToken = AppUtils.getPreferences(OurUpiActivity.this).getString("sp_bearer_token", null);
            JSONObject statusRequest = new JSONObject();
            statusRequest.put("transactionStatus", transactionStatus);
            statusRequest.put("amount", amount);
            statusRequest.put("orderId", orderId);
            statusRequest.put("transactionId", transactionId);
            statusRequest.put("currency", "INR");
            statusRequest.put("responseCode", responseCode);
            statusRequest.put("dp_id", userId);
            apiService.ourUpiCallback(CryptoHelper.encode(cryptoHelper.encrypt(token)).trim(), CryptoHelper.encode(cryptoHelper.encrypt(statusRequest.toString())).trim(), AppUtils.authHeader(authToken)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progressHelper.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // Only macid is read from the decrypted reply. The dialog below
                            // depends only on the transactionStatus passed in.
                            String statusResponse = new JSONObject(new String(cryptoHelper.decrypt(response.body())).trim()).optString("macid");

                            if (!statusResponse.equalsIgnoreCase(AppUtils.getMacId(OurUpiActivity.this))) {
                                EventBus.getDefault().post(new MacMismatchEvent());
                            }

                            String message = "Transaction status";
                            // The message is chosen by exact match. "SUCCESS" gives the successful
                            // message and "Cancel" gives the cancelled one, while any other text,
                            // for example "success" in lower case, keeps "Transaction status".
                            if (transactionStatus.equals(da.d_2.SUCCESS.name())) {
                                message = "Your transaction is successful";
                            } else if (transactionStatus.equals(da.d_2.FAILURE.name())) {
                                message = "Your transaction is failed";
                            } else if (transactionStatus.equals(da.d_2.SUBMITTED.name())) {
                                message = "Your transaction is pending";
                            } else if (transactionStatus.equals("Cancel")) {
                                message = "Your transaction is cancelled";
                            }
                            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(OurUpiActivity.this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                            builder.setCancelable(false);
                            builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                            builder.setTitle("Deposit");
                            builder.setMessage(message);
                            // The dialog cannot be cancelled, so OurUpiClickListener's button is
                            // the only way out.
                            builder.setPositiveButton("Ok", new OurUpiClickListener(OurUpiActivity.this));
                            builder.create().show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // After a network failure the status is not resent. The user sees only the
                    // network-error message.
                    progressHelper.dismiss();
                    AppUtils.showNetworkError(OurUpiActivity.this);
                }
            });

        } catch (Exception e) {
            progressHelper.dismiss();
        }
    }

    // The UPI app answered the payment as completed: the server checks its token before the status is reported.
    @Override
    public void onTransactionCompleted(da.c_2 details) {
        // transactionId is the one stored by the last initiate reply, or "" if none arrived.
        // UpiCallback receives the status name and three other values from details, along with the
        // helper needed to decrypt the reply.
        try {
            progressHelper.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(OurUpiActivity.this);
            JSONObject checkRequest = new JSONObject();
            checkRequest.put("dp_id", userId);
            checkRequest.put("transaction_id", transactionId);
            apiService.ourUpiChecktoken(CryptoHelper.encode(cryptoHelper.encrypt(checkRequest.toString())).trim())
                    .enqueue(new UpiCallback(OurUpiActivity.this, cryptoHelper, details.d.name(), details.b, details.a, details.c));
        } catch (Exception e) {
            progressHelper.dismiss();
        }
    }

    // The UPI app answered the payment as cancelled: the cancel is reported for the transaction.
    @Override
    public void onTransactionCancelled() {
        // The cancel report carries the same dp_id and transactionId pair as the completion check.
        // CancelledDepositCallback handles the reply.
        try {
            progressHelper.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(OurUpiActivity.this);
            JSONObject cancelRequest = new JSONObject();
            cancelRequest.put("dp_id", userId);
            cancelRequest.put("transaction_id", transactionId);
            apiService.ourUpiCancelCallback(CryptoHelper.encode(cryptoHelper.encrypt(cancelRequest.toString())).trim())
                    .enqueue(new CancelledDepositCallback(OurUpiActivity.this));
        } catch (Exception e) {
            progressHelper.dismiss();
        }
    }

    /**
     * This chooses the next screen from server JSON. Code 200 opens RatingWebViewActivity with the
     * "html" value, and any other code returns to ActivityDashboard with FLAG_ACTIVITY_CLEAR_TOP.
     * If the JSON cannot be parsed, or the "html" key is missing, nothing opens and this screen
     * stays.
     */
    public static void openRatingOrDashboard(final OurUpiActivity activity, String json) {

        try {
            JSONObject response = new JSONObject(json);
            if (response.getInt("Code") == 200) {
                String html = response.getString("html");
                Intent intent2 = new Intent(activity, RatingWebViewActivity.class);
                intent2.putExtra("html_data", html);
                activity.startActivity(intent2);
            } else {
                Intent intent3 = new Intent(activity, ActivityDashboard.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent3);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    // Asks the user to turn on location services; the result comes back in onActivityResult.
    private void requestLocationSettings() {
        // High accuracy with a 5000 ms interval and a 2000 ms fastest interval defines the
        // settings the check asks the device to meet.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(2000);
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        // setAlwaysShow(true) makes the settings dialog show even if the user declined it before.
        // Bluetooth LE is not required.
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(getApplicationContext()).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).setNeedBle(false).build());
        result.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    // When the settings are already met, getResult returns normally and nothing
                    // else runs. fetchLocation is not called again from here.
                    task.getResult(ApiException.class);
                } catch (ApiException exception) {
                    // Only status code 6 is resolved through the exception's intent. Any other
                    // failing status is dropped without a message.
                    if (exception.getStatus().getStatusCode() == 6) {
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            // The result returns to onActivityResult under request code 10001,
                            // which then retries fetchLocation.
                            startIntentSenderForResult(resolvable.getStatus().getResolution().getIntentSender(), 10001, null, 0, 0, 0, null);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

}
