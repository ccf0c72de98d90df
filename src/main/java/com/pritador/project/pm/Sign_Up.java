/*
 * Runs a sign-up screen that collects name, password, mobile number, an optional email, optional
 * referral and employee codes, and a bank account to verify. Pressing sign up goes through a chain
 * of steps: a referral check if a code was typed, then an employee-code check, then the location
 * permission, then a device location fix with reverse geocoding. After that come form validation,
 * a mobile block check, a device-id block check, and finally the signup request. Every request
 * body is a JSON object encrypted and encoded by CryptoHelper and sent through apiService with an
 * asynchronous callback. Static helpers here take the activity plus a decrypted response string.
 * The activity's fields carry state between steps, such as the signUpClicked flag, the coordinates
 * and the geocoded address.
 */
package com.pritador.project.pm;

import android.accounts.Account;
import android.accounts.AccountManager;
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pritador.game.seven.R;

import okhttp3.OkHttpClient;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;

import androidx.core.app.ActivityCompat;

import app.ui.AccountNumberTextWatcher;
import app.ui.CaptchaRefresher;
import app.ui.ContactUsCallback;
import app.ui.CryptoHelper;
import app.ui.DismissDialogClick;
import app.ui.ExitAppClickListener2;
import app.ui.SignUpIfscTextWatcher;
import app.ui.LoadingDialogHelper;
import app.ui.LocationPermissionClickListener;
import app.ui.MenuVisibilityCallback;
import app.ui.SignUpCallback;
import app.ui.PermissionSettingsClickListener;
import app.ui.ReferralCodeCallback;
import app.ui.SignUpCallback2;
import app.ui.SignUpCallback3;
import app.ui.SignUpCallback5;
import app.ui.SignUpDialogClickListener;
import app.ui.SignUpListener;
import app.ui.TermsCallback2;

import androidx.core.content.ContextCompat;

import app.common.StringUtils;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import p9.TokenStore;

import app.client.ViewModelHelper;

import okhttp3.logging.HttpLoggingInterceptor;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.prefs.AppPreferences;

import com.google.gson.internal.Excluder;

import app.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.network.ApiService;

import retrofit2.converter.gson.GsonConverterFactory;

import com.squareup.picasso.Picasso;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also implements LocationListener so it can register for provider updates. Its callbacks at the
 * end are empty, so the coordinates come only from last-known fixes read in startLocationUpdates.
 */
public class Sign_Up extends AppCompatActivity implements LocationListener {

    public TextInputEditText mobileEt;
    public TextInputEditText nameEt;
    public TextInputEditText lastNameEt;
    public TextInputEditText referralEt;
    public TextInputEditText employeeCodeEt;
    public TextInputEditText accountHolderEt;
    public TextInputEditText accountNumberEt;
    public TextInputEditText ifscEt;
    public LoadingDialogHelper loadingDialog;
    public TextInputLayout referralLayout;
    public TextInputLayout employeeLayout;
    /**
     * Works as a 0/1 toggle for the referral field in looking_around. onReferralResponse also
     * raises it on a rejected code, so the next looking_around tap hides the field and resets the
     * count to 0.
     */
    public int lookingAroundCount;
    public MaterialCheckBox termsCheckBox;
    public TextView termsLabel;
    public TextView bankVerifyCountLabel;
    public TextView callLabel;
    /**
     * Mirrors the terms checkbox through its listener. submitForm refuses to send the form while
     * it is false.
     */
    public boolean termsAccepted;
    /**
     * Tracks whether the employee-code layout is shown. It is flipped by toggleEmployeeCodeView
     * and set true when the server rejects an employee code.
     */
    public boolean employeeCodeVisible;
    /**
     * Set in sign_up when the employee field holds something other than its default string.
     * onReferralResponse reads it to decide whether the employee check must run before location.
     */
    public boolean employeeCodeProvided;
    public ImageView regen;
    public ImageView signUpButton;
    public CaptchaImageView captchaImage;
    public RelativeLayout rootView;
    /**
     * Set only by sign_up. The geocoding step submits the form only when it is true, so a location
     * fix alone never sends anything.
     */
    public boolean signUpClicked;
    public AlertDialog bonusDialog;
    /**
     * The last fix read from a provider. It stays null when neither provider has a last-known
     * location.
     */
    public Location lastLocation;
    /**
     * Zero counts as "no fix" in submitForm, which then falls back to the coordinates saved under
     * sp_location.
     */
    public double latitude;
    public double longitude;
    public LocationManager locationManager;
    public LocationRequest locationRequest;
    /**
     * The address fields are filled by the geocoding worker thread. submitForm requires pincode
     * and addressLine to be non-empty, so a failed lookup blocks submission.
     */
    public String addressLine;
    public String city;
    public String state;
    public String country;
    public String pincode;
    public ApiService apiService;
    public TextInputEditText passwordEt;
    public TextInputEditText emailEt;
    public TextInputEditText confirmPasswordEt;
    /**
     * Appended to the chat link opened by the call label. It starts empty, which would leave the
     * link without a number.
     */
    public String whatsappNumber = "";
    /**
     * The provider states recorded by the most recent startLocationUpdates call.
     */
    public boolean gpsEnabled;
    public boolean networkEnabled;

    /**
     * Both provider flags start false until startLocationUpdates reads the real provider state.
     */
    public Sign_Up() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        this.gpsEnabled = false;
        this.networkEnabled = false;
    }

    /**
     * Expects a JSON object whose "data" array holds entries with a "banner_url". For each entry
     * it loads the image, resized to 1000x1000, into the dialog view's ivBonusAlert, and shows the
     * dialog from the given builder. The builder and view are the ones prepared in onCreate. Any
     * parse or load error is only printed, so a malformed response simply shows no dialog.
     */
    public static void bonusResponse(final Sign_Up signUp, String response, AlertDialog.Builder builder, View view) {
        Objects.requireNonNull(signUp);
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject jSONObject = jsonArray.getJSONObject(i);
                final ImageView imageView = view.findViewById(R.id.ivBonusAlert);
                final String string = jSONObject.getString("banner_url");
                Picasso.get().load(string).resize(1000, 1000).into(imageView, new SignUpListener(signUp));
                signUp.bonusDialog = builder.show();
                // An empty banner URL closes the dialog that was just shown, so entries without an
                // image leave nothing on screen.
                if (AppUtils.isNotEmpty(string)) {
                    signUp.bonusDialog = builder.show();
                } else {
                    signUp.bonusDialog.dismiss();
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the account holder name from the response's "data" string and removes courtesy-title
     * variants before filling the holder field. Each replace removes every occurrence, not just a
     * leading one, and a trim follows each step. For example, "Mr. A B" matches neither of the
     * first two patterns, then "Mr. " is removed, giving "A B". The field is then checked as
     * required, so an empty result shows the bank-name error on it.
     */
    public static void handleSignUpResponse(Sign_Up signUp, String response) {
        Objects.requireNonNull(signUp);
        try {
            final TextInputEditText textInputEditText = signUp.accountHolderEt;
            final String errorMessage = "Please enter bank name";
            String name = new JSONObject(response).getString("data").replace("Mr.  ", "").trim().replace("Mr  ", "").trim().replace(
                    "Mr. ", "").trim().replace("Mr ", "").trim();
            textInputEditText.setText(name);
            AppUtils.validateRequired(textInputEditText, errorMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the decrypted referral-check reply. Code 200 moves on, to the employee check if a
     * code was given, otherwise to location. Code 203 shows the referral field with the server's
     * message and re-enables the button. Any other code leaves the button disabled. A parse error
     * re-enables the button.
     */
    public static void onReferralResponse(Sign_Up signUp, String response) {
        Objects.requireNonNull(signUp);
        try {
            JSONObject jSONObject = new JSONObject(response);
            if (jSONObject.getInt("code") == 200) {
                if (signUp.employeeCodeProvided) {
                    signUp.verifyEmployeeCode();
                } else if (ContextCompat.checkSelfPermission(signUp, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    signUp.startLocationUpdates();
                } else {
                    ActivityCompat.requestPermissions(signUp, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
                }
            } else if (jSONObject.getInt("code") == 203) {
                // Raising the counter makes the next looking_around tap treat the field as open,
                // so that tap hides it.
                signUp.lookingAroundCount++;
                signUp.referralLayout.setVisibility(0);
                AppUtils.showToast(signUp, jSONObject.getString("message"), 0);
                signUp.referralEt.setError(jSONObject.getString("message"));
                signUp.signUpButton.setEnabled(true);
            }
        } catch (Exception e) {
            signUp.signUpButton.setEnabled(true);
            e.printStackTrace();
        }
    }

    /**
     * Handles the decrypted employee-code reply in the same way as onReferralResponse. Code 200
     * continues to the location step, and code 203 reveals the employee field with the server
     * message. The flag is set along with the visibility so toggleEmployeeCodeView stays in step
     * with the screen.
     */
    public static void onEmployeeResponse(Sign_Up signUp, String response) {
        Objects.requireNonNull(signUp);
        try {
            JSONObject jSONObject = new JSONObject(response);
            if (jSONObject.getInt("code") == 200) {
                if (ContextCompat.checkSelfPermission(signUp, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    signUp.startLocationUpdates();
                } else {
                    ActivityCompat.requestPermissions(signUp, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
                }
            } else if (jSONObject.getInt("code") == 203) {
                signUp.employeeCodeVisible = true;
                signUp.employeeLayout.setVisibility(0);
                AppUtils.showToast(signUp, jSONObject.getString("message"), 0);
                signUp.employeeCodeEt.setError(jSONObject.getString("message"));
                signUp.signUpButton.setEnabled(true);
            }
        } catch (Exception e) {
            signUp.signUpButton.setEnabled(true);
            e.printStackTrace();
        }
    }

    /**
     * Runs the device-id block check before registration. It reads Settings.Secure ANDROID_ID. If
     * that is null, the check is skipped and registerUser runs directly. Otherwise {"deviceid":
     * id} is encrypted and sent to blockDeviceid. The SignUpCallback2 receives every form value so
     * the registration arguments travel with the request. Any exception here dismisses the loading
     * dialog and re-enables the button.
     */
    public static void continueSignUp(Sign_Up signUp, String name, String lastName, String email, String password, String mobile, String appName, String firebaseToken, String referralCode, String pincode, String address) {
        Objects.requireNonNull(signUp);
        try {
            String string = Settings.Secure.getString(signUp.getContentResolver(), "android_id");
            if (string == null) {
                signUp.registerUser(name, lastName, email, password, mobile, appName, firebaseToken, referralCode, pincode, address);
                return;
            }
            signUp.loadingDialog.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(signUp);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("deviceid", string);
            signUp.apiService.blockDeviceid(CryptoHelper.encode(cryptoHelper.encrypt(jSONObject.toString())).trim()).enqueue(new SignUpCallback2(signUp, cryptoHelper, name, lastName, email, password, mobile, appName, firebaseToken, referralCode, pincode, address));
        } catch (Exception e) {
            signUp.loadingDialog.dismiss();
            signUp.signUpButton.setEnabled(true);
        }
    }

    /**
     * Sends the trimmed employee code as {"emp_code": ...}, encrypted. In every callback path the
     * loading dialog is dismissed first. A successful non-null body is decrypted and passed to
     * onEmployeeResponse. An HTTP error, an empty body or a transport failure shows the network
     * error and re-enables the button. The request is queued asynchronously, so this method
     * returns before any result arrives.
     */
    public final void verifyEmployeeCode() {
        try {
            this.loadingDialog.dialog.show();
            final JSONObject jSONObject = new JSONObject();
            jSONObject.put("emp_code", this.employeeCodeEt.getText().toString().trim());
            final CryptoHelper cryptoHelper = new CryptoHelper(this);
            this.apiService.checkEmployeeCode(CryptoHelper.encode(cryptoHelper.encrypt(jSONObject.toString())).trim()).enqueue(new Callback<String>() {
                public void onResponse(Call<String> call, Response<String> response) {
                    Sign_Up.this.loadingDialog.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            Sign_Up.onEmployeeResponse(Sign_Up.this, new String(cryptoHelper.decrypt(response.body())).trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Sign_Up.this.signUpButton.setEnabled(true);
                        }
                    } else {
                        AppUtils.showNetworkError(Sign_Up.this);
                        Sign_Up.this.signUpButton.setEnabled(true);
                    }
                }

                public void onFailure(Call<String> call, Throwable th) {
                    Sign_Up.this.loadingDialog.dismiss();
                    AppUtils.showNetworkError(Sign_Up.this);
                    Sign_Up.this.signUpButton.setEnabled(true);
                }
            });
        } catch (Exception e) {
            this.loadingDialog.dismiss();
            this.signUpButton.setEnabled(true);
        }
    }

    public final void requestLocationSettings() {
        // Priority 100 is the high-accuracy setting of LocationRequest. It asks for updates every
        // 5 s, and no faster than every 2 s, for the settings check only.
        this.locationRequest = LocationRequest.create();
        this.locationRequest.setPriority(100);
        this.locationRequest.setInterval(5000);
        this.locationRequest.setFastestInterval(2000);
        ArrayList arrayList = new ArrayList();
        LocationRequest locationRequest2 = this.locationRequest;
        if (locationRequest2 != null) {
            arrayList.add(locationRequest2);
        }
        Context applicationContext = getApplicationContext();
        Api<Api.ApiOptions.NoOptions> api = LocationServices.API;
        // Asks Play Services whether the device settings meet the request. setAlwaysShow(true)
        // makes the resolution dialog appear even if the user declined it before. The result comes
        // back asynchronously in onComplete.
        LocationServices.getSettingsClient(applicationContext).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).setAlwaysShow(true).build()).addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    // getResult rethrows a failed check as ApiException. A successful check does
                    // nothing further here.
                    task.getResult(ApiException.class);
                } catch (ApiException e) {
                    // status code 6: location settings can be resolved by the user
                    if (e.getStatusCode() == 6) {
                        try {
                            ((ResolvableApiException) e).startResolutionForResult(Sign_Up.this, 10001);
                        } catch (IntentSender.SendIntentException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads a location fix and then, on a worker thread, turns it into an address before
     * submitting the form. It checks the network provider first and uses GPS only when no fix was
     * found. If both providers are off it only asks the user to enable location; the flow resumes
     * through onActivityResult. A mock fix stops the flow with a dialog that cannot be dismissed.
     * Any unexpected exception re-enables the sign-up button.
     */
    public void startLocationUpdates() {
        try {
            LocationManager locationManager2 = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            this.locationManager = locationManager2;
            // getting GPS status
            boolean isGPSEnabled = this.locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
            this.gpsEnabled = isGPSEnabled;
            // getting network status
            boolean isNetworkEnabled = this.locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
            this.networkEnabled = isNetworkEnabled;

            if (!isGPSEnabled && !isNetworkEnabled) {
                requestLocationSettings();
            } else {
                if (isNetworkEnabled) {
                    try {
                        // Registers for updates at most once per 60000 ms and 10 m so the provider
                        // is active, then reads its last-known fix right away instead of waiting
                        // for a callback.
                        this.locationManager.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER, 60000, 10, (LocationListener) this);
                        LocationManager locationManager3 = this.locationManager;
                        if (locationManager3 != null) {
                            Location lastKnownLocation = locationManager3.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
                            this.lastLocation = lastKnownLocation;
                            if (lastKnownLocation != null) {
                                this.latitude = this.lastLocation.getLatitude();
                                this.longitude = this.lastLocation.getLongitude();
                                // Saves the pair as "lat,long", for example 12.5 and 77.25 become
                                // "12.5,77.25". submitForm splits this back when the fields are
                                // zero.
                                String locationString = this.latitude + "," + this.longitude;
                                AppPreferences.AppPreferencesEditor edit = (AppPreferences.AppPreferencesEditor) ((AppPreferences) AppUtils.getPreferences(this)).edit();
                                edit.putString("sp_location", locationString);
                                edit.apply();
                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }

                // If GPS enabled, get latitude/longitude using GPS Services
                if (this.gpsEnabled && this.lastLocation == null) {
                    try {
                        this.locationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 60000, 10, (LocationListener) this);
                        LocationManager gpsLocationManager = this.locationManager;
                        if (gpsLocationManager != null) {
                            Location lastKnownLocation2 = gpsLocationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
                            this.lastLocation = lastKnownLocation2;
                            if (lastKnownLocation2 != null) {
                                this.latitude = this.lastLocation.getLatitude();
                                this.longitude = this.lastLocation.getLongitude();
                                String gpsLocationString = this.latitude + "," + this.longitude;
                                AppPreferences.AppPreferencesEditor edit2 = (AppPreferences.AppPreferencesEditor) ((AppPreferences) AppUtils.getPreferences(this)).edit();
                                edit2.putString("sp_location", gpsLocationString);
                                edit2.apply();
                            }
                        }
                    } catch (SecurityException e2) {
                        e2.printStackTrace();
                    }
                }

                // Runs on whatever lastLocation now holds, which may be null if no provider had a
                // last-known fix.
                if (AppUtils.isMockLocation(this.lastLocation)) {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this, com.pritador.game.seven.R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    // A non-cancelable dialog is the only way forward, through
                    // SignUpDialogClickListener; the form is not submitted on this path.
                    materialAlertDialogBuilder.setCancelable(false);
                    materialAlertDialogBuilder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                    materialAlertDialogBuilder.setTitle("App Exit");
                    materialAlertDialogBuilder.setMessage("Mock location is enabled in your device. Please turn it off to use this app.");
                    materialAlertDialogBuilder.setPositiveButton("Ok", new SignUpDialogClickListener(this));
                    materialAlertDialogBuilder.create().show();
                } else {
                    // Locale.US fixes the language of the returned address text.
                    final Geocoder geocoder = new Geocoder(this, Locale.US);
                    final Handler mainHandler = new Handler(Looper.getMainLooper());
                    // The lookup can block on network I/O, so it runs on a worker thread. The form
                    // is submitted, or after an error the button is turned back on, on the main
                    // thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Uses the latitude and longitude fields and asks for at most one
                                // result.
                                List<Address> addresses = geocoder.getFromLocation(Sign_Up.this.latitude, Sign_Up.this.longitude, 1);
                                // When nothing is found, the address fields keep their earlier
                                // values. submitForm's non-empty check on pincode and addressLine
                                // then decides whether the form can go out.
                                if (addresses != null && addresses.size() > 0) {
                                    Address address = addresses.get(0);
                                    Sign_Up.this.city = address.getLocality();
                                    Sign_Up.this.state = address.getAdminArea();
                                    Sign_Up.this.country = address.getCountryName();
                                    Sign_Up.this.pincode = address.getPostalCode();
                                    Sign_Up.this.addressLine = address.getAddressLine(0);
                                    // An empty first address line falls back to the city name.
                                    if (!AppUtils.isNotEmpty(Sign_Up.this.addressLine)) {
                                        Sign_Up.this.addressLine = Sign_Up.this.city;
                                    }
                                    // outside India city and state are replaced by a placeholder
                                    if (!"India".equalsIgnoreCase(Sign_Up.this.country)) {
                                        Sign_Up.this.city = "XyzAbc";
                                        Sign_Up.this.state = "XyzAbc";
                                    }
                                }

                                // UI work and the network request must happen on the main thread,
                                // so submission is posted back there. submitForm also runs the
                                // mobile block request, which needs the values set just above.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (Sign_Up.this.signUpClicked) {
                                                submitForm(Sign_Up.this.rootView);
                                            }
                                        } catch (Exception e3) {
                                            e3.printStackTrace();
                                            if (Sign_Up.this.signUpButton != null) {
                                                Sign_Up.this.signUpButton.setEnabled(true);
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e3) {
                                e3.printStackTrace();
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (Sign_Up.this.signUpButton != null) {
                                            Sign_Up.this.signUpButton.setEnabled(true);
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            if (this.signUpButton != null) {
                this.signUpButton.setEnabled(true);
            }
        }
    }

    /**
     * Validates the form and starts the mobile block check. The location fallback runs first so
     * the coordinates are set before anything is sent. The checks run in a fixed order and the
     * first failing one wins: its message goes to a Snackbar on the given view and the button is
     * re-enabled.
     */
    public void submitForm(View view) {

        // A coordinate of exactly zero counts as missing. Both values are then replaced from the
        // saved "lat,long" string.
        if (latitude == 0 || longitude == 0) {

            String storedLocation = ((AppPreferences) AppUtils.getPreferences(this)).getString("sp_location", "");
            // An empty saved value splits into one empty part, so the length check skips it and
            // the coordinates stay zero. "12.5,77.25" splits into 12.5 and 77.25.
            String[] locationParts = storedLocation.split(",");
            if (locationParts.length >= 2) {
                String latitudeString = locationParts[0].trim();
                String longitudeString = locationParts[1].trim();
                latitude = Double.parseDouble(latitudeString);
                longitude = Double.parseDouble(longitudeString);
            }
        }
        String name = StringUtils.getText(nameEt);
        String nameRegex = "^[a-zA-Z ]+$";
        String lastName = StringUtils.getText(lastNameEt);
        String referral = StringUtils.getText(referralEt);
        String confirmPassword = StringUtils.getText(confirmPasswordEt);
        String password = StringUtils.getText(passwordEt);
        String mobile = StringUtils.getText(mobileEt);
        String email = StringUtils.getText(emailEt);
        // The push token is read here and passed along unchanged to the signup request.
        String fcmTempToken = TokenStore.getInstance(this).getToken();

        String emailRegex = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

        final String errorMessage;
        if (!name.isEmpty()) {
            if (!Pattern.compile(nameRegex).matcher(name).matches()) {
                errorMessage = "First name field accept only alphabet character";
            } else if (name.length() <= 3) {
                errorMessage = "First name field accept min. 4 character";
            } else if (!lastName.isEmpty()) {
                // Email is optional: an empty value passes, and only a non-empty value must match
                // the pattern.
                if (!(email.isEmpty() || Pattern.compile(emailRegex, Pattern.CASE_INSENSITIVE).matcher(email).matches())) {
                    errorMessage = "Please enter valid email id";
                } else if (!AppUtils.isNotEmpty(name, lastName, confirmPassword, password, mobile, "playmatka", this.pincode, this.addressLine)) {
                    errorMessage = "FIELDS CAN'T BE EMPTY!";
                } else if (password.length() < 6) {
                    errorMessage = "PASSWORD LENGTH IS MINIMUM 6 CHARACTER";
                } else if (!password.equals(confirmPassword)) {
                    errorMessage = "PASSWORD MISMATCH!";
                } else if (!AppUtils.isValidMobile(mobile)) {
                    errorMessage = "PLEASE ENTER VALID MOBILE NUMBER!";
                } else if (!termsAccepted) {
                    errorMessage = "Please Accept terms & conditions!";
                } else {
                    // Local copies pass the geocoded values to the callback as they were at
                    // submission time.
                    String pincode = this.pincode;
                    String addressLine = this.addressLine;
                    try {
                        loadingDialog.dialog.show();
                        CryptoHelper cryptoHelper = new CryptoHelper(this);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("mobile", mobile);
                        // Sends only {"mobile": ...} to the block check. SignUpCallback carries
                        // every form value, the fixed app name and the token so later steps can
                        // use them.
                        apiService.blockMobile(CryptoHelper.encode(cryptoHelper.encrypt(jSONObject.toString())).trim()).enqueue(new SignUpCallback(this, cryptoHelper, name, lastName, email, password, mobile, "playmatka", fcmTempToken, referral, pincode, addressLine));
                    } catch (Exception e) {
                        loadingDialog.dismiss();
                        signUpButton.setEnabled(true);
                    }
                    // Returns early so the Snackbar is skipped and the button stays disabled while
                    // the request is pending.
                    return;
                }
            } else {
                errorMessage = "Please enter last name";
            }
        } else {
            errorMessage = "Please enter first name";
        }
        Snackbar.make(view, errorMessage, 0).show();
        signUpButton.setEnabled(true);
    }

    /**
     * Builds and sends the final signup request, then routes on the reply's "Code" field. Note the
     * capital C, unlike the lowercase "code" read by the referral and employee handlers. An empty
     * referral or employee code is replaced by its string-resource default, the same default
     * sign_up compares against. The geocoded city and state go out twice, as state/city and as
     * geocity/geostate. Latitude and longitude are sent as numbers.
     */
    public final void registerUser(String name, String lastName, String email, String password, final String mobile, final String appName, String firebaseToken, String referralCode, String pincode, String address) {
        try {
            if (!AppUtils.isNotEmpty(referralCode)) {
                referralCode = getString(R.string.referral_code);
            }
            String trim = this.employeeCodeEt.getText().toString().trim();
            if (trim.isEmpty()) {
                trim = getString(R.string.employee_code);
            }
            final String str11 = trim;
            loadingDialog.dialog.show();
            final String str12 = referralCode;
            String macId = AppUtils.getMacId(this);
            String deviceId = Settings.Secure.getString(getContentResolver(), "android_id");
            final CryptoHelper cryptoHelper = new CryptoHelper(this);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("name", name);
            jSONObject.put("last_name", lastName);
            jSONObject.put("email", email);
            jSONObject.put("password", password);
            jSONObject.put("mobile", mobile);
            jSONObject.put("app", appName);
            jSONObject.put("firebase_token", firebaseToken);
            jSONObject.put("version", "24.1");
            jSONObject.put("state", this.state);
            jSONObject.put("city", this.city);
            jSONObject.put("referral_code", str12);
            jSONObject.put("macid", macId);
            jSONObject.put("deviceid", deviceId);
            jSONObject.put("latitude", this.latitude);
            jSONObject.put("longitude", this.longitude);
            jSONObject.put("address", address);
            jSONObject.put("pincode", pincode);
            jSONObject.put("geocity", this.city);
            jSONObject.put("geostate", this.state);
            jSONObject.put("geocountry", this.country);
            jSONObject.put("geopincode", this.pincode);
            jSONObject.put("emp_code", str11);
            // Queued asynchronously; the loading dialog is dismissed at the start of every
            // callback path.
            this.apiService.signup(CryptoHelper.encode(cryptoHelper.encrypt(jSONObject.toString())).trim()).enqueue(new Callback<String>() {
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        loadingDialog.dismiss();
                        if (response.isSuccessful() && response.body() != null) {
                            String jsonResponse = new String(cryptoHelper.decrypt(response.body())).trim();
                            JSONObject jSONObject = new JSONObject(jsonResponse);
                            // Code 200 saves the returned profile to preferences with contact
                            // status "Inactive". It then opens OtpVerfications with the phone,
                            // OTP, app name, name and from=1, and finishes this screen so back
                            // does not return to the form.
                            if (jSONObject.getInt("Code") == 200) {
                                JSONObject jsonObject = jSONObject.getJSONObject("data");
                                String name2 = jsonObject.getString("name");
                                String last_name2 = jsonObject.getString("lastname");
                                String mobile2 = jsonObject.getString("mobile");
                                String otp2 = jsonObject.getString("otp");
                                String dp_id = jsonObject.getString("dp_id");
                                String email = jsonObject.getString("email");
                                String state = jsonObject.getString("state");
                                String city = jsonObject.getString("city");
                                String address = jsonObject.getString("address");
                                String pincode = jsonObject.getString("pincode");
                                AppPreferences.AppPreferencesEditor edit = (AppPreferences.AppPreferencesEditor) ((AppPreferences) AppUtils.getPreferences(Sign_Up.this)).edit();
                                edit.putString("sp_emp_id", dp_id);
                                edit.putString("sp_email", email);
                                edit.putString("sp_emp_name", name2);
                                edit.putString("sp_emp_last_name", last_name2);
                                edit.putString("sp_emp_state", state);
                                edit.putString("sp_emp_contact", mobile2);
                                edit.putString("sp_emp_contact_status", "Inactive");
                                edit.putString("sp_postcode", pincode);
                                edit.putString("sp_city", city);
                                edit.putString("sp_address", address);
                                edit.apply();
                                Intent intent = new Intent(Sign_Up.this, OtpVerfications.class);
                                intent.putExtra("phone", mobile2);
                                intent.putExtra("otp", otp2);
                                intent.putExtra("app", appName);
                                intent.putExtra("name", name2);
                                intent.putExtra("from", 1);
                                Sign_Up.this.startActivity(intent);
                                Sign_Up.this.finish();
                            } else if (jSONObject.getInt("Code") == 204) {
                                Toast.makeText(Sign_Up.this, jSONObject.getString("message"), 1).show();
                                referralEt.setText("");
                                employeeCodeEt.setText("");
                                signUpButton.setEnabled(true);
                            } else if (jSONObject.getInt("Code") == 203) {
                                Toast.makeText(Sign_Up.this, jSONObject.getString("message"), 1).show();
                                String string = ((AppPreferences) AppUtils.getPreferences(Sign_Up.this)).getString("sp_emp_contact", null);
                                if (string == null) {
                                    string = mobile;
                                }
                                Intent intent2 = new Intent(Sign_Up.this, OtpVerfications.class);
                                intent2.putExtra("phone", string);
                                intent2.putExtra("from", 1);
                                intent2.putExtra("sendOtp", true);
                                Sign_Up.this.startActivity(intent2);
                            } else {
                                Toast.makeText(Sign_Up.this, jSONObject.getString("message"), 1).show();
                                signUpButton.setEnabled(true);
                            }
                        } else {
                            signUpButton.setEnabled(true);
                        }
                    } catch (Exception e) {
                        signUpButton.setEnabled(true);
                        e.printStackTrace();
                    }
                }

                public void onFailure(Call<String> call, Throwable th) {
                    loadingDialog.dismiss();
                    AppUtils.showNetworkError(Sign_Up.this);
                    signUpButton.setEnabled(true);
                }
            });
        } catch (Exception e) {
            loadingDialog.dismiss();
            signUpButton.setEnabled(true);
        }
    }

    /**
     * Sets up the screen and starts the startup requests. The bank attempt label reflects the
     * persisted counter. If a VPN is active, no fields are bound, apiService and loadingDialog
     * stay null, and a dialog that cannot be dismissed leads to exit. The bonus popup request at
     * the end then throws, and its catch block's null check keeps the dismiss from failing too.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        getSupportActionBar().hide();
        rootView = findViewById(R.id.rootView);
        termsCheckBox = findViewById(R.id.checkBox);
        termsLabel = findViewById(R.id.lblTerms);
        RadioButton rbMale = (RadioButton) findViewById(R.id.rbMale);
        RadioButton rbFemale = (RadioButton) findViewById(R.id.rbFemale);
        bankVerifyCountLabel = findViewById(R.id.tvBankDetailsVerifyCount);
        // The counter is shared with pressVerify. A count of 1 leaves 2 attempts and 2 leaves 1; 3
        // or more points to support. With 0 the layout's own text stays.
        int bankDetailsVerifyCount = ((AppPreferences) AppUtils.getPreferences(this)).getInt("sp_bank_details_verify_count", 0);
        if (bankDetailsVerifyCount == 1) {
            bankVerifyCountLabel.setText("You have 2 attempts to verify your account");
        } else if (bankDetailsVerifyCount == 2) {
            bankVerifyCountLabel.setText("You have 1 attempts to verify your account");
        } else if (bankDetailsVerifyCount >= 3) {
            bankVerifyCountLabel.setText("Please contact customer support");
        }

        callLabel = findViewById(R.id.txt_call);
        callLabel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String str = "https://api.whatsapp.com/send?phone=+";
                String stringBuilder = str +
                        Sign_Up.this.whatsappNumber;
                try {
                    // getPackageInfo throws NameNotFoundException when WhatsApp is missing, which
                    // leads to the toast instead of a failed intent.
                    Sign_Up.this.getPackageManager().getPackageInfo("com.whatsapp", 1);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Pinning the package makes the chat link open in WhatsApp rather than a
                    // browser.
                    intent.setPackage("com.whatsapp");
                    intent.setData(Uri.parse(stringBuilder));
                    Sign_Up.this.startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(Sign_Up.this, "Whatsapp app not installed in your phone", 0).show();
                    e.printStackTrace();
                }
            }
        });
        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Sign_Up.this.termsAccepted = isChecked;
            }
        });
        termsLabel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The loading dialog is shown here; TermsCallback2 receives the activity for the
                // reply.
                Sign_Up.this.loadingDialog.dialog.show();
                Sign_Up.this.apiService.termsCondition().enqueue(new TermsCallback2(Sign_Up.this));
            }
        });
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, so the terms label is drawn underlined while
        // keeping its existing flags.
        termsLabel.setPaintFlags(termsLabel.getPaintFlags() | 8);
        regen = (ImageView) findViewById(R.id.regen);
        signUpButton = (ImageView) findViewById(R.id.sign_up_button);
        TextInputEditText captchaEdt = (TextInputEditText) findViewById(R.id.captchaInput);
        captchaImage = (CaptchaImageView) findViewById(R.id.image);
        captchaImage.setIsDotNeeded(true);
        regen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The refresh is posted to the captcha view's queue so it runs on the UI thread
                // after any pending layout.
                captchaImage.post(new CaptchaRefresher(captchaImage));
            }
        });
        Button btnVerify = findViewById(R.id.btnVerify);

        if (!AppUtils.isVpnEnabled(this)) {
            emailEt = findViewById(R.id.email_edt);
            passwordEt = findViewById(R.id.create_password_et);
            confirmPasswordEt = findViewById(R.id.conform_password_et);
            mobileEt = findViewById(R.id.user_mobile_et);
            emailEt = findViewById(R.id.user_email_et);
            nameEt = findViewById(R.id.name_edt);
            lastNameEt = findViewById(R.id.last_name_edt);
            referralEt = findViewById(R.id.create_Referal_code_et);
            employeeCodeEt = findViewById(R.id.employee_code_text_input);
            referralLayout = findViewById(R.id.referral_code_text);
            employeeLayout = findViewById(R.id.employee_code_text);
            accountHolderEt = findViewById(R.id.etAccountHolderName);
            accountNumberEt = findViewById(R.id.etAccountNumber);
            ifscEt = findViewById(R.id.etIFSCCode);
            TextInputEditText bankNameEt = findViewById(R.id.etBankName);
            loadingDialog = new LoadingDialogHelper(this);
            // The Retrofit instance built here is not used; the service comes from the shared client
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
            OkHttpClient client = clientBuilder.build();
            Excluder excluder = Excluder.DEFAULT;
            LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
            FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
            HashMap instanceCreators = new HashMap<>();
            ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
            Gson gson = new GsonBuilder().setLenient().create();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://app-backend.example/");
            ScalarsConverterFactory scalarsConverterFactory = ScalarsConverterFactory.create();
            GsonConverterFactory gsonConverterFactory = StringUtils.createConverterFactory(retrofitBuilder.converterFactories(), scalarsConverterFactory, gson);
            retrofitBuilder.converterFactories().add(gsonConverterFactory);
            retrofitBuilder.client(client);
            retrofitBuilder.build();
            // All requests from this screen go through this service.
            apiService = ViewModelHelper.getClient(this).create(ApiService.class);
            try {
                loadingDialog.dialog.show();
                CryptoHelper cryptoHelper = new CryptoHelper(this);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("app", "playmatka");
                // Each startup request shows the shared loading dialog. A failure to build the
                // request dismisses it so the screen is not left blocked.
                apiService.topmenuTabs(CryptoHelper.encode(cryptoHelper.encrypt(jSONObject.toString())).trim()).enqueue(new MenuVisibilityCallback(this, cryptoHelper));
            } catch (Exception e) {
                loadingDialog.dismiss();
            }
            // Text watchers on the account number and IFSC fields receive the activity.
            accountNumberEt.addTextChangedListener(new AccountNumberTextWatcher(this));
            ifscEt.addTextChangedListener(new SignUpIfscTextWatcher(this));
            try {
                loadingDialog.dialog.show();
                CryptoHelper cryptoHelper = new CryptoHelper(this);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("app_name", "playmatka");
                apiService.contactNumber(CryptoHelper.encode(cryptoHelper.encrypt(jSONObject.toString())).trim()).enqueue(new ContactUsCallback(this, cryptoHelper));
            } catch (Exception e) {
                loadingDialog.dismiss();
            }
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            // Prefills and locks the email field with the first Google account whose name is a
            // valid address containing "@gmail.com". Without such an account the field stays
            // editable.
            for (Account account : AccountManager.get(this).getAccountsByType("com.google")) {
                if (emailPattern.matcher(account.name).matches() && account.name.contains("@gmail.com")) {
                    emailEt.setText(account.name);
                    emailEt.setEnabled(false);
                    break;
                }
            }
        } else {
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this, com.pritador.game.seven.R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
            materialAlertDialogBuilder.setCancelable(false);
            materialAlertDialogBuilder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
            materialAlertDialogBuilder.setTitle("Vpn Enabled");
            materialAlertDialogBuilder.setMessage("Vpn is enabled in your device. Please turn it off to using this app.");
            materialAlertDialogBuilder.setPositiveButton("Ok", new ExitAppClickListener2(this));
            materialAlertDialogBuilder.create().show();
        }
        try {
            // The builder and inflated view are kept unshown and handed to SignUpCallback5;
            // bonusResponse takes the same builder and view to show the banner. The OK button uses
            // DismissDialogClick.
            AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
            View dView = getLayoutInflater().inflate(R.layout.item_bonus, null);
            dView.findViewById(R.id.btnOk).setOnClickListener(new DismissDialogClick(this));
            aBuilder.setCancelable(false);
            aBuilder.setView(dView);
            aBuilder.create();
            loadingDialog.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(this);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("appname", "playmatka");
            apiService.notificationPopup(CryptoHelper.encode(cryptoHelper.encrypt(jSONObject.toString())).trim()).enqueue(new SignUpCallback5(this, cryptoHelper, aBuilder, dView));
        } catch (Exception e) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1221) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                startLocationUpdates();
            } else {
                if (shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this, com.pritador.game.seven.R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    materialAlertDialogBuilder.setCancelable(false);
                    materialAlertDialogBuilder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                    materialAlertDialogBuilder.setTitle("Location Permission");
                    materialAlertDialogBuilder.setMessage("Allow location permission");
                    materialAlertDialogBuilder.setPositiveButton("Ok", new LocationPermissionClickListener(this));
                    materialAlertDialogBuilder.create().show();
                } else {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder2 = new MaterialAlertDialogBuilder(this, com.pritador.game.seven.R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    materialAlertDialogBuilder2.setCancelable(false);
                    materialAlertDialogBuilder2.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                    materialAlertDialogBuilder2.setTitle("Location Permission");
                    materialAlertDialogBuilder2.setMessage("Allow location permission");
                    materialAlertDialogBuilder2.setPositiveButton("Ok", new PermissionSettingsClickListener(this));
                    materialAlertDialogBuilder2.create().show();
                }
            }
        }
    }

    /**
     * Validates the account number and then the IFSC code, and stops at the first invalid one with
     * a toast. The persisted attempt counter is raised before the request, so an attempt counts
     * even if the request fails. Stored 2 becomes 3 and the request is still sent with the support
     * message shown. Stored 3 becomes 4, which only shows the support message, so at most three
     * requests go out. Each blocked press keeps raising the count.
     */
    public void pressVerify(View view) {
        TextInputEditText textInputEditText = accountNumberEt;
        final String str = "Please enter valid bank account number";
        if (!AppUtils.validateAccountNumber(textInputEditText, true, str)) {
            Toast.makeText(this, str, 0).show();
            return;
        }
        TextInputEditText textInputEditText2 = ifscEt;
        final String str2 = "Please enter valid IFSC code";
        if (!AppUtils.validateIfsc(textInputEditText2, true, str2)) {
            Toast.makeText(this, str2, 0).show();
            return;
        }
        AppPreferences appPrefs = (AppPreferences) AppUtils.getPreferences(this);
        SharedPreferences.Editor editor = appPrefs.edit();
        int num = appPrefs.getInt("sp_bank_details_verify_count", 0) + 1;
        AppPreferences.AppPreferencesEditor edit2 = (AppPreferences.AppPreferencesEditor) editor;
        edit2.putInt("sp_bank_details_verify_count", num);
        edit2.apply();
        if (num == 1) {
            bankVerifyCountLabel.setText("You have 2 attempts to verify your account");
        } else if (num == 2) {
            bankVerifyCountLabel.setText("You have 1 attempts to verify your account");
        } else if (num == 3) {
            bankVerifyCountLabel.setText("Please contact customer support");
        } else {
            bankVerifyCountLabel.setText("Please contact customer support");
            Toast.makeText(this, "Please contact customer support", 0).show();
            return;
        }
        try {
            loadingDialog.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(this);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("account_number", accountNumberEt.getText().toString().trim());
            jSONObject.put("ifsc_code", ifscEt.getText().toString().trim());
            // Sends {"account_number", "ifsc_code"} encrypted; SignUpCallback3 receives the
            // activity and the helper.
            this.apiService.verifyBankDetails(CryptoHelper.encode(cryptoHelper.encrypt(jSONObject.toString())).trim()).enqueue(new SignUpCallback3(this, cryptoHelper));
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Entry point of the sign-up button. The button is disabled at once so a second tap cannot
     * start a parallel chain. Empty referral and employee fields are replaced by their
     * string-resource defaults, and a field equal to its default counts as not provided. Typing
     * the default value exactly therefore behaves like leaving the field empty. With a referral
     * code, the referral check runs and may chain to the employee check. Otherwise the employee
     * check runs if a code was given. Otherwise the flow goes straight to the location permission.
     */
    public void sign_up(View view) {
        this.signUpClicked = true;
        this.signUpButton.setEnabled(false);
        String text = StringUtils.getText(referralEt);
        if (!AppUtils.isNotEmpty(text)) {
            text = getString(R.string.referral_code);
        }

        String text2 = StringUtils.getText(employeeCodeEt);
        if (!AppUtils.isNotEmpty(text2)) {
            text2 = getString(R.string.employee_code);
        }

        String str = text;
        if (!str.equals(getString(R.string.referral_code))) {
            this.employeeCodeProvided = !text2.equals(getString(R.string.employee_code));
            try {
                loadingDialog.dialog.show();
                JSONObject jSONObject = new JSONObject();
                // The raw trimmed field text is sent, not the defaulted value, which is fine here
                // because this branch only runs when a real code was typed.
                jSONObject.put("referral_code", referralEt.getText().toString().trim());
                CryptoHelper cryptoHelper = new CryptoHelper(this);
                this.apiService.checkReferralCode(CryptoHelper.encode(cryptoHelper.encrypt(jSONObject.toString())).trim()).enqueue(new ReferralCodeCallback(this, cryptoHelper));
            } catch (Exception e) {
                loadingDialog.dismiss();
                signUpButton.setEnabled(true);
            }
        } else if (!text2.equals(getString(R.string.employee_code))) {
            verifyEmployeeCode();
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            startLocationUpdates();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
        }
    }

    /**
     * Finishes this screen so back from the login screen does not return here.
     */
    public void Log_in(View view) {
        startActivity(new Intent(this, Sign_in.class));
        finish();
    }

    /**
     * Toggles the referral field. At count 0 it shows the field and sets the count to 1; at any
     * other count it hides the field and resets to 0.
     */
    public void looking_around(View view) {
        if (this.lookingAroundCount == 0) {
            int i = lookingAroundCount + 1;
            lookingAroundCount = i;
            referralLayout.setVisibility(View.VISIBLE);
            return;
        }
        referralLayout.setVisibility(View.GONE);
        lookingAroundCount = 0;
    }

    /**
     * Only a RESULT_OK (-1) return from the location-settings resolution with code 10001 retries.
     * The 3000 ms delay gives the providers time to turn on before isProviderEnabled is checked
     * again. A declined resolution leaves the flow stopped with the button disabled.
     */
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 10001 && i2 == -1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Sign_Up.this.startLocationUpdates();
                }
            }, 3000);
        }
    }

    public void onBack(View view) {
        startActivity(new Intent(Sign_Up.this, MainActivity.class));
        finish();
    }

    /**
     * Back always leads to MainActivity instead of the previous screen.
     */
    public void onBackPressed() {
        onBack(null);
    }

    @Override
    protected void onDestroy() {
        // Removes the update registrations made in startLocationUpdates so the location service no
        // longer calls this destroyed activity.
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * New fixes are ignored; the coordinates come only from last-known locations.
     */
    public void onLocationChanged(Location location2) {
    }

    public void onProviderDisabled(String str) {
    }

    public void onProviderEnabled(String str) {
    }

    public void onStatusChanged(String str, int i, Bundle bundle) {
    }

    /**
     * Flips the employee-code layout and keeps employeeCodeVisible in step with it.
     */
    public void toggleEmployeeCodeView(View view) {
        if (employeeCodeVisible) {
            this.employeeCodeVisible = false;
            this.employeeLayout.setVisibility(View.GONE);
        } else {
            this.employeeCodeVisible = true;
            this.employeeLayout.setVisibility(View.VISIBLE);
        }
    }
}
