/*
 * Drives a manual deposit screen: it asks the server for receiving accounts, per-method limits,
 * the user profile, the wallet balance and help videos, shows the enabled payment methods, and
 * submits a deposit only after a location check. Outgoing bodies are JSON encrypted with
 * CryptoHelper and sent through ApiService; decrypted replies go to the static apply/handle/show
 * methods, which write into the fragment's public fields that the submit methods later read.
 * Submission runs permission result, then fetchLocation (or a settings dialog whose OK result
 * retries it after 3000 ms), then geocoding, then one of three submit methods. The choice depends
 * on whether amountContainerLayout is visible and on paymentType. A successful UPI submission
 * hides that container and stores transactionId, so the next pass goes to the UTR or RpPay path.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.pritador.game.seven.R;
import com.pritador.project.pm.ActivityDashboard;
import com.pritador.project.pm.AppWebView;
import com.pritador.project.pm.RatingWebViewActivity;

import app.client.ViewModelHelper;
import app.model.PaymentAccount;
import app.network.ApiService;
import app.util.AppUtils;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManualDepositFragment extends h1.m_2 implements LocationListener {

    public static final int INVALID_ID = 0;
    /**
     * Keyed by "bank", "Ppay", "Gpay", "Paytm" and "Upi" exactly as applyBankDetails writes them;
     * a later reply overwrites entries with the same key and leaves the others in place.
     */
    public final HashMap<String, PaymentAccount> paymentAccounts = new HashMap<>();
    /**
     * Guards the default selection in applyDepositLimits so that only the first enabled method in
     * a limits reply is clicked; i0 sets it back to false so the next reply picks a default again.
     */
    public boolean autoSelectDone = false;
    public boolean isProcessing;
    public int selectedMinAmount;
    public int selectedMaxAmount;
    // loading dialog box
    public LoadingDialogHelper loadingDialog;
    /**
     * Visibility is driven by the status flag of each entry in the limits reply; an icon whose id
     * never appears keeps the visibility from the layout.
     */
    public ImageView bankIcon, phonePeIcon, gpayIcon, paytmIcon, upiIcon, rpPayIcon;
    public TextView bankAccountNameView, accountNumberView, swiftIfscView, bankNameView;
    public TextView accountNumberOrUpiIdView;
    public TextView howToPlayView;
    public TextView walletTextView;
    public ImageView copyAccountNameIcon, copyAccountNumberIcon, copyIfscIcon, copyBankNameIcon;
    /**
     * employeeCodeInput and upiIdInput are prefilled by applyUserProfile; submitUpiDeposit reads
     * both, and amountInput receives the amount after a successful UPI submission.
     */
    public TextInputEditText utrInput, upiIdInput, employeeCodeInput, amountInput;
    public EditText amountEdit;
    public LinearLayout swiftIfscLayout, bankNameLayout;
    /**
     * amountContainerLayout being VISIBLE is what makes fetchLocation send the UPI request instead
     * of the UTR or RpPay one; submitUpiDeposit swaps it for containerLayout on success.
     */
    public LinearLayout launchManualLayout, containerLayout, amountContainerLayout;
    public CardView depositInfoCard, utrCard, upiDisclaimerCard, netBankingDisclaimerCard;
    public TextView depositButton;
    public LinearLayout howToPlayLayout;
    public WebView videoWebView;
    /**
     * Starts at BANK before any method is picked.
     */
    public DepositMethod selectedMethod = DepositMethod.BANK;
    /**
     * Compared with "RpPay" in fetchLocation to choose between the RpPay and UTR requests; it is
     * not assigned anywhere in the code shown here, so it must hold a value before that branch
     * runs, or the comparison throws and the outer catch swallows it without submitting.
     */
    public String paymentType;
    /**
     * Set from the "transaction_id" of a successful UPI submission and sent back by
     * submitUtrDeposit, so the UTR request refers to that earlier transaction; it stays null if no
     * UPI submission has succeeded.
     */
    public String transactionId;
    public ApiService apiService;
    /**
     * Filled from "minamt" and "maxamt" of enabled entries in applyDepositLimits; a method whose
     * entry is disabled or absent keeps its previous values, which start at 0.
     */
    public int upiMinAmount, upiMaxAmount, rpPayMinAmount, rpPayMaxAmount, paytmMinAmount, paytmMaxAmount, gpayMinAmount, gpayMaxAmount, phonePeMinAmount, phonePeMaxAmount, bankMinAmount, bankMaxAmount;
    public TextView instanceLimitView, amount300View, amount500View, amount1000View, amount2000View, amount5000View;

    /**
     * employeeId comes from the stored "sp_emp_id" in T; the name, address and contact fields come
     * from applyUserProfile with stored-preference fallbacks, and submitRpPayDeposit is their
     * reader. email is never read from the profile reply, only from preferences.
     */
    public String employeeId, firstName, lastName, address, state, city, pincode, mobile, email, pendingText;
    /**
     * Both coordinates stay at 0 until a last known location is read; submitRpPayDeposit treats a
     * 0 in either one as unset and falls back to the stored "sp_location".
     */
    public double latitude;  // latitude
    public double longitude; // longitude
    /**
     * Provider flags are refreshed on every fetchLocation call; when both are false the method
     * only asks for the location settings and submits nothing.
     */
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    /**
     * Holds the network provider's last known fix first; the GPS provider is consulted only when
     * this is still null afterwards.
     */
    public Location lastLocation;

    // android location api
    public LocationManager locationManager;
    /**
     * These five fields are filled from the first geocoder result in fetchLocation and sent as the
     * geo* keys; with no geocoder result they keep their earlier values, which start as null.
     */
    public String countryName;
    public String locality;
    public String postalCode;
    public String adminArea;
    public String addressLine;
    public LocationRequest locationRequest;

    /**
     * Reads the five account sections in the order bank, Ppay, Gpay, Paytm, Upi. Only the bank
     * entry gets a bank name and a SWIFT/IFSC value; the other four carry just an account name and
     * number. For example, a reply holding "bank" and "Ppay" but no "Gpay" leaves two entries in
     * the map, prints the JSONException, and shows no loading dialog.
     */
    public static void applyBankDetails(ManualDepositFragment manual, String str) {
        try {
            JSONObject obj = new JSONObject(str);

            // Each section is read with getJSONObject/getString. If any of the five keys is
            // missing, parsing stops at that point: accounts read so far stay in the map, and the
            // pay options request is not made.
            JSONObject banks = obj.getJSONObject("bank");

            PaymentAccount paymentAccount = new PaymentAccount();
            paymentAccount.bankName = banks.getString("bank_name");
            paymentAccount.accountName = banks.getString("account_name");
            paymentAccount.accountNumber = banks.getString("account_number");
            paymentAccount.swiftIfsc = banks.getString("swift_ifsc");

            manual.paymentAccounts.put("bank", paymentAccount);

            JSONObject ppay = obj.getJSONObject("Ppay");

            PaymentAccount ppayAccount = new PaymentAccount();
            ppayAccount.accountName = ppay.getString("account_name");
            ppayAccount.accountNumber = ppay.getString("account_number");

            manual.paymentAccounts.put("Ppay", ppayAccount);

            JSONObject gpay = obj.getJSONObject("Gpay");

            PaymentAccount gpayAccount = new PaymentAccount();
            gpayAccount.accountName = gpay.getString("account_name");
            gpayAccount.accountNumber = gpay.getString("account_number");

            manual.paymentAccounts.put("Gpay", gpayAccount);

            JSONObject paytm = obj.getJSONObject("Paytm");

            PaymentAccount paytmAccount = new PaymentAccount();
            paytmAccount.accountName = paytm.getString("account_name");
            paytmAccount.accountNumber = paytm.getString("account_number");

            manual.paymentAccounts.put("Paytm", paytmAccount);

            JSONObject upi = obj.getJSONObject("Upi");

            PaymentAccount upiAccount = new PaymentAccount();
            upiAccount.accountName = upi.getString("account_name");
            upiAccount.accountNumber = upi.getString("account_number");

            manual.paymentAccounts.put("Upi", upiAccount);

            // The loading dialog is shown before the options call, and its callback is expected to
            // dismiss it.
            manual.loadingDialog.dialog.show();
            // JdHistoryCallback is the same callback type T uses for the withdrawalLimit request,
            // so the options reply goes through the same handling as that limits reply.
            manual.apiService.manualPayOptions().enqueue(new JdHistoryCallback(manual));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps entry ids 1 to 6 onto bankIcon, phonePeIcon, gpayIcon, paytmIcon, upiIcon and
     * rpPayIcon; status 1 stores the limits and shows the icon, and any other status hides it. The
     * default method follows array order, not id order: with data
     * [{id:4,status:1,...},{id:1,status:1,...}] the paytm icon is clicked and the bank icon is
     * only shown. Ids outside 1 to 6 are skipped, and an entry lacking "minamt" or "maxamt"
     * throws, which ends the loop and leaves later entries unprocessed.
     */
    public static void applyDepositLimits(ManualDepositFragment manual, String str) {
        try {
            JSONObject obj = new JSONObject(str);
            JSONArray array = obj.getJSONArray("data");

            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);

                if (jsonObject.getInt("id") == 1) {
                    if (jsonObject.getInt("status") == 1) {
                        manual.bankMinAmount = jsonObject.getInt("minamt");
                        manual.bankMaxAmount = jsonObject.getInt("maxamt");

                        manual.bankIcon.setVisibility(View.VISIBLE);
                        if (!manual.autoSelectDone) {
                            manual.autoSelectDone = true;
                            // performClick runs the icon's click listener right away, inside this
                            // loop, so the method-selection code executes before the remaining
                            // entries are read.
                            manual.bankIcon.performClick();
                        }
                    } else {
                        manual.bankIcon.setVisibility(View.GONE);
                    }
                } else if (jsonObject.getInt("id") == 2) {
                    if (jsonObject.getInt("status") == 1) {
                        manual.phonePeMinAmount = jsonObject.getInt("minamt");
                        manual.phonePeMaxAmount = jsonObject.getInt("maxamt");

                        manual.phonePeIcon.setVisibility(View.VISIBLE);
                        if (!manual.autoSelectDone) {
                            manual.autoSelectDone = true;
                            manual.phonePeIcon.performClick();
                        }
                    } else {
                        manual.phonePeIcon.setVisibility(View.GONE);
                    }
                } else if (jsonObject.getInt("id") == 3) {
                    if (jsonObject.getInt("status") == 1) {
                        manual.gpayMinAmount = jsonObject.getInt("minamt");
                        manual.gpayMaxAmount = jsonObject.getInt("maxamt");

                        manual.gpayIcon.setVisibility(View.VISIBLE);
                        if (!manual.autoSelectDone) {
                            manual.autoSelectDone = true;
                            manual.gpayIcon.performClick();
                        }
                    } else {
                        manual.gpayIcon.setVisibility(View.GONE);
                    }
                } else if (jsonObject.getInt("id") == 4) {
                    if (jsonObject.getInt("status") == 1) {
                        manual.paytmMinAmount = jsonObject.getInt("minamt");
                        manual.paytmMaxAmount = jsonObject.getInt("maxamt");

                        manual.paytmIcon.setVisibility(View.VISIBLE);
                        if (!manual.autoSelectDone) {
                            manual.autoSelectDone = true;
                            manual.paytmIcon.performClick();
                        }
                    } else {
                        manual.paytmIcon.setVisibility(View.GONE);
                    }
                } else if (jsonObject.getInt("id") == 5) {
                    if (jsonObject.getInt("status") == 1) {
                        manual.upiMinAmount = jsonObject.getInt("minamt");
                        manual.upiMaxAmount = jsonObject.getInt("maxamt");

                        manual.upiIcon.setVisibility(View.VISIBLE);
                        if (!manual.autoSelectDone) {
                            manual.autoSelectDone = true;
                            manual.upiIcon.performClick();
                        }
                    } else {
                        manual.upiIcon.setVisibility(View.GONE);
                    }
                } else if (jsonObject.getInt("id") == 6) {
                    if (jsonObject.getInt("status") == 1) {
                        manual.rpPayMinAmount = jsonObject.getInt("minamt");
                        manual.rpPayMaxAmount = jsonObject.getInt("maxamt");

                        manual.rpPayIcon.setVisibility(View.VISIBLE);
                        if (!manual.autoSelectDone) {
                            manual.autoSelectDone = true;
                            manual.rpPayIcon.performClick();
                        }
                    } else {
                        manual.rpPayIcon.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a "macid" mismatch it posts MacMismatchEvent but keeps parsing. Each profile key is read
     * with getString, so a missing key stops the method there and also skips every preference
     * fallback below. The fallbacks then replace any value the AppUtils.isNotEmpty check rejects
     * with the matching stored preference.
     */
    public static void applyUserProfile(ManualDepositFragment manual, String str) {
        try {
            JSONObject object = new JSONObject(str);

            // optString turns an absent "macid" into an empty string, so a reply without that key
            // is compared as "" and posts the event unless the local MAC id is also empty.
            if (!object.optString("macid").equalsIgnoreCase(AppUtils.getMacId(manual.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            manual.firstName = object.getString("firstname");
            manual.lastName = object.getString("lastname");
            manual.address = object.getString("address");
            manual.state = object.getString("state");
            manual.city = object.getString("city");
            manual.pincode = object.getString("pincode");
            manual.mobile = object.getString("mobile");

            manual.employeeCodeInput.setText(object.getString("empcode"));

            // A JSON null read through getString comes back as the four-letter text "null", so
            // this comparison keeps that text out of the UPI field.
            if (!object.getString("upiid").equals("null")) {
                manual.upiIdInput.setText(object.getString("upiid"));
            }

            SharedPreferences sharedPreferences = AppUtils.getPreferences(manual.j());

            if (!AppUtils.isNotEmpty(manual.firstName)) {
                manual.firstName = sharedPreferences.getString("sp_emp_name", null);
            }

            if (!AppUtils.isNotEmpty(manual.lastName)) {
                manual.lastName = sharedPreferences.getString("sp_emp_last_name", null);
            }

            if (!AppUtils.isNotEmpty(manual.address)) {
                manual.address = sharedPreferences.getString("sp_address", null);
            }

            if (!AppUtils.isNotEmpty(manual.city)) {
                manual.city = sharedPreferences.getString("sp_city", null);
            }

            if (!AppUtils.isNotEmpty(manual.state)) {
                manual.state = sharedPreferences.getString("sp_emp_state", null);
            }

            if (!AppUtils.isNotEmpty(manual.mobile)) {
                manual.mobile = sharedPreferences.getString("sp_emp_contact", null);
            }

            if (!AppUtils.isNotEmpty(manual.pincode)) {
                manual.pincode = sharedPreferences.getString("sp_postcode", null);
            }

            // email is never taken from the reply, so this branch fills it whenever the field is
            // still unset, including on the first profile reply.
            if (!AppUtils.isNotEmpty(manual.email)) {
                manual.email = sharedPreferences.getString("sp_email_google", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply message is always shown as a toast. When Code is 200 it is also repeated in a
     * dialog that cannot be cancelled, so the user has to leave through the OK handler in
     * DepositSubmitClickListener. getInt accepts Code as either a number or a numeric string; any
     * other Code produces only the toast.
     */
    public static void showDepositResult(ManualDepositFragment manual, String str) {
        try {
            JSONObject object = new JSONObject(str);

            if (!object.optString("macid").equalsIgnoreCase(AppUtils.getMacId(manual.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            AppUtils.showToast(manual.j(), object.getString("message"), Toast.LENGTH_SHORT);

            if (object.getInt("Code") == 200) {
                MaterialAlertDialogBuilder builder_1 = new MaterialAlertDialogBuilder(manual.j(), 0);
                builder_1.setCancelable(false);
                builder_1.setIcon(manual.B().getDrawable(R.drawable.ic_warning_20));
                builder_1.setTitle("Deposit");
                builder_1.setMessage(object.getString("message"));
                builder_1.setPositiveButton("Ok", new DepositSubmitClickListener(manual));
                builder_1.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the balance wording, this sends an encrypted {"dp_id": ...} body to the KYC check
     * endpoint and leaves the reply to KycCheckCallback4, which receives the same CryptoHelper
     * instance so it can decrypt with it. If building or sending the request throws, only the
     * dialog is dismissed.
     */
    public static void loadWalletBalance(ManualDepositFragment manual) {
        try {
            manual.loadingDialog.dialog.show();

            SharedPreferences sharedPreferences = AppUtils.getPreferences(manual.j());
            String dpId = sharedPreferences.getString("sp_emp_id", null);
            String bearerToken = sharedPreferences.getString("sp_bearer_token", null);

            CryptoHelper payDecryptEncrypt = new CryptoHelper(manual.j());

            JSONObject object = new JSONObject();
            object.put("dp_id", dpId);
            String encrypted = CryptoHelper.encode(payDecryptEncrypt.encrypt(object.toString())).trim();

            manual.apiService.checkKyc(encrypted, AppUtils.authHeader(bearerToken)).enqueue(new KycCheckCallback4(manual, payDecryptEncrypt));
        } catch (Exception e) {
            manual.loadingDialog.dismiss();
        }
    }

    /**
     * optString renders Code as text, so a numeric 200 and the string "200" both pass. The balance
     * in "data" is handed to saveWalletBalance, which rejects an empty value. Only JSONException
     * is caught here; the caller in fetchWalletBalance catches the rest.
     */
    public static void handleWalletResponse(ManualDepositFragment manual, String str) {
        try {
            JSONObject object = new JSONObject(str);

            if (!object.optString("macid").equalsIgnoreCase(AppUtils.getMacId(manual.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }

            if (object.optString("Code").equals("200")) {
                manual.saveWalletBalance(object.optString("data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A Code of 200 opens RatingWebViewActivity with the reply's "html" as the "html_data" extra.
     * Any other Code returns to ActivityDashboard with FLAG_ACTIVITY_CLEAR_TOP, which removes the
     * activities above an existing dashboard instance. A reply without Code, or a 200 without
     * "html", throws and opens neither screen.
     */
    public static void openRatingOrDashboard(ManualDepositFragment manual, String str) {
        try {
            JSONObject object = new JSONObject(str);

            if (object.getInt("Code") == 200) {
                String html = object.getString("html");
                Intent intent_2 = new Intent(manual.j(), RatingWebViewActivity.class);
                intent_2.putExtra("html_data", html);
                manual.D0(intent_2);
            } else {
                Intent intent = new Intent(manual.j(), ActivityDashboard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                manual.D0(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Play services whether the device's location settings meet a high-accuracy request, 100
     * being the value of PRIORITY_HIGH_ACCURACY. setAlwaysShow(true) asks for the enable dialog to
     * be offered. When settings already suffice, nothing else happens here.
     */
    public final void requestLocationSettings() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);
        locationRequest.setInterval(5 * 1000); // 5 seconds, in milliseconds
        locationRequest.setFastestInterval(1000 * 2); // 2 seconds, in milliseconds
        ArrayList arrayList = new ArrayList();

        if (locationRequest != null) {
            arrayList.add(locationRequest);
        }

        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).setAlwaysShow(true).setNeedBle(false).build();
        SettingsClient settingsClient = LocationServices.getSettingsClient(j());

        settingsClient.checkLocationSettings(settingsRequest).addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    // getResult throws ApiException when the settings check fails; a successful
                    // response is read only to trigger that throw, and its value is not used.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                } catch (ApiException exception) {
                    // status 6: the settings can be fixed by showing the user a dialog
                    if (exception.getStatus().getStatusCode() == 6) {
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            // Request code 10001 is the one L checks, so the user's answer to the
                            // settings dialog reaches L and, on OK, retries fetchLocation.
                            // Failures with any status other than 6 are dropped without a message.
                            ManualDepositFragment.this.E0(
                                    resolvable.getStatus().getResolution().getIntentSender(), 10001, null, 0, 0, 0, null
                            );
                        } catch (IntentSender.SendIntentException sendEx) {
                            sendEx.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Each deposit attempt runs through here: read providers, take a last known fix, save it,
     * reject a mocked location, geocode, then submit. Registering for updates with a 60000 ms
     * interval and a 10 m distance does not feed these fields, because onLocationChanged is empty;
     * only the getLastKnownLocation reads count. Any exception, including a null paymentType or a
     * null country name, is printed and nothing is submitted.
     */
    public void fetchLocation() {
        try {
            locationManager = (LocationManager) j().getSystemService(Activity.LOCATION_SERVICE);

            // getting GPS status
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off, only the settings request is made; the submission then
            // depends on the user accepting that dialog, after which L calls this method again.
            if (!gpsEnabled && !networkEnabled) {
                // no network provider is enabled
                requestLocationSettings();
            } else {
                // First get location from Network Provider
                if (networkEnabled) {
                    try {
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                1000 * 60,
                                10, this
                        );
                        if (locationManager != null) {
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                // Stored as "lat,lng" text, for example "12.5,77.6", which is the
                                // format submitRpPayDeposit splits on a comma when its own
                                // coordinates are 0.
                                String locationStr = latitude + "," + longitude;
                                SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("sp_location", locationStr);
                                editor.apply();
                            }
                        }
                    } catch (SecurityException securityException) {
                        securityException.printStackTrace();
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (gpsEnabled) {
                    // The GPS provider is skipped whenever the network provider already produced a
                    // fix, so a network fix takes precedence even if GPS is also enabled.
                    if (lastLocation == null) {
                        try {
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    1000 * 60,
                                    10, this
                            );
                            if (locationManager != null) {
                                lastLocation = locationManager
                                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (lastLocation != null) {
                                    latitude = lastLocation.getLatitude();
                                    longitude = lastLocation.getLongitude();

                                    String locationStr = latitude + "," + longitude;
                                    SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("sp_location", locationStr);
                                    editor.apply();

                                }
                            }
                        } catch (SecurityException securityException) {
                            securityException.printStackTrace();
                        }
                    }
                }
                // a mocked location stops the deposit
                if (AppUtils.isMockLocation(lastLocation)) {
                    MaterialAlertDialogBuilder builder_1 = new MaterialAlertDialogBuilder(
                            j(),
                            R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background
                    );
                    builder_1.setCancelable(false);
                    builder_1.setIcon(B().getDrawable(R.drawable.ic_warning_20));
                    builder_1.setTitle("App Exit");
                    builder_1.setMessage("Mock location is enabled in your device. Please turn it off to use this app.");
                    builder_1.setPositiveButton("Ok", new ExitDialogClickListener(this));
                    builder_1.create().show();
                } else {
                    // convert location to address
                    Geocoder geocoder = new Geocoder(j(), Locale.US);

                    // A geocoder I/O error is printed and the deposit step below still runs.
                    List<Address> addresses_1 = null;
                    try {
                        // Looks up at most one address for the current coordinates; if no fix was
                        // found they are still the earlier values, 0 and 0 at first, and that
                        // point is what gets geocoded.
                        addresses_1 = geocoder.getFromLocation(
                                latitude, longitude, 1
                        );
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (addresses_1 != null && addresses_1.size() > 0) {
                        Address address2 = addresses_1.get(0);

                        locality = address2.getLocality();
                        adminArea = address2.getAdminArea();
                        countryName = address2.getCountryName();
                        postalCode = address2.getPostalCode();
                        addressLine = address2.getAddressLine(0);

                        // getCountryName can be null for some results; in that case this call
                        // throws, and the outer catch ends the attempt before any submission.
                        if (!countryName.equalsIgnoreCase("India")) {
                            // For a result outside India, locality and adminArea are overwritten
                            // with a fixed marker string, while the country, postal code and
                            // address line keep the geocoder's values.
                            locality = "XyzAbc";
                            adminArea = "XyzAbc";
                        }
                    }

                    // Example: while the amount container is on screen the first press sends the
                    // UPI request; after it succeeds the container is hidden, so the next press
                    // sends the UTR request, or the RpPay request when paymentType is "RpPay".
                    if (amountContainerLayout.getVisibility() == View.VISIBLE) {
                        submitUpiDeposit();
                    } else {
                        if (paymentType.equals("RpPay")) {
                            submitRpPayDeposit();
                        } else {
                            submitUtrDeposit();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encrypts {"dp_id": dpId}, sends it with the stored bearer token, and dismisses the loading
     * dialog on every callback path. An unsuccessful HTTP status or an empty body only dismisses
     * the dialog, with no message; a network failure also shows the network error.
     */
    public final void fetchWalletBalance(String dpId) {
        try {
            loadingDialog.dialog.show();
            CryptoHelper payDecryptEncrypt = new CryptoHelper(j());

            JSONObject object = new JSONObject();
            object.put("dp_id", dpId);

            String encryptedReq = CryptoHelper.encode(payDecryptEncrypt.encrypt(object.toString())).trim();
            String bearerToken = AppUtils.getPreferences(j()).getString("sp_bearer_token", null);

            apiService.walletBalance(encryptedReq, AppUtils.authHeader(bearerToken)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
                    loadingDialog.dismiss();
                    if (apiResponse.isSuccessful()) {
                        String resp = apiResponse.body();
                        if (resp != null) {
                            try {
                                // Decryption and parsing errors not caught inside
                                // handleWalletResponse are printed here, and the balance text
                                // keeps its earlier value.
                                handleWalletResponse(
                                        ManualDepositFragment.this,
                                        new String(payDecryptEncrypt.decrypt(resp)).trim()
                                );
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> apiCall, Throwable error) {
                    loadingDialog.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Rejects an empty UPI id before showing the dialog, so an early return leaves no dialog to
     * dismiss. The identity fields are read from stored preferences, not from the fields
     * applyUserProfile fills, while the geo fields come from the last fetchLocation run. On a Code
     * of 200 the screen moves to the UTR step, as described at the branch in fetchLocation.
     */
    public final void submitUpiDeposit() {
        try {
            if (upiIdInput.getText().toString().trim().isEmpty()) {
                AppUtils.showToast(j(), "Please enter Upi Id", Toast.LENGTH_SHORT);
                return;
            }

            loadingDialog.dialog.show();
            SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
            String dpId = sharedPreferences.getString("sp_emp_id", null);
            String name = sharedPreferences.getString("sp_emp_name", null);
            String lastName = sharedPreferences.getString("sp_emp_last_name", null);
            String number = sharedPreferences.getString("sp_emp_contact", null);
            String address = sharedPreferences.getString("sp_address", null);
            String city = sharedPreferences.getString("sp_city", null);
            String state = sharedPreferences.getString("sp_emp_state", null);
            String pincode = sharedPreferences.getString("sp_postcode", null);
            String email = sharedPreferences.getString("sp_email_google", null);
            String bearerToken = sharedPreferences.getString("sp_bearer_token", null);

            // When the stored last name is rejected as empty, the first name is sent in its place,
            // so "lastname" is never left blank while a first name is stored.
            String lastname = !AppUtils.isNotEmpty(lastName) ? name : lastName;

            CryptoHelper payDecryptEncrypt = new CryptoHelper(j());

            JSONObject object = new JSONObject();
            object.put("dp_id", dpId);
            object.put("amount", getAmountText());
            object.put("firstname", name);
            object.put("lastname", lastname);
            object.put("mobile", number);

            object.put("payment_type", "Manual");
            object.put("address", address);
            object.put("city", city);
            object.put("state", state);
            object.put("postcode", pincode);

            object.put("email", email);

            String empCode = employeeCodeInput.getText().toString().trim();
            // A blank employee code is replaced by a fixed default code rather than sent empty.
            object.put("empcode", empCode.isEmpty() ? "036" : empCode);
            object.put("geocity", locality);
            object.put("geostate", adminArea);
            object.put("geocountry", countryName);
            object.put("geopincode", postalCode);
            object.put("geoaddress", addressLine);

            object.put("upiid", upiIdInput.getText().toString().trim());

            String encryptedReq = CryptoHelper.encode(payDecryptEncrypt.encrypt(object.toString())).trim();

            apiService.manualPayment(encryptedReq, AppUtils.authHeader(bearerToken)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
                    loadingDialog.dismiss();
                    if (apiResponse.isSuccessful()) {
                        String resp = apiResponse.body();
                        if (resp != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(new String(payDecryptEncrypt.decrypt(resp)).trim());
                                // A MAC mismatch only posts the event; the Code check below still
                                // runs, so the screen can advance even when the event fires.
                                if (!jsonObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(j()))) {
                                    EventBus.getDefault().post(new MacMismatchEvent());
                                }

                                if (jsonObject.getInt("Code") == 200) {
                                    transactionId = jsonObject.getString("transaction_id");
                                    amountContainerLayout.setVisibility(View.GONE);
                                    containerLayout.setVisibility(View.VISIBLE);
                                    // Copies the submitted amount into the read-only view of the
                                    // next step; the amount field itself keeps its text for the
                                    // later UTR request.
                                    amountInput.setText(getAmountText());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> apiCall, Throwable error) {
                    loadingDialog.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds its body from the fields applyUserProfile filled and from employeeId, not from
     * preferences, so values missing from both stay null in the request. The reply's "url" is
     * opened in AppWebView with type "ManualDepositRpUpi", even when the MAC check posts its
     * event.
     */
    public final void submitRpPayDeposit() {
        try {
            loadingDialog.dialog.show();
            String amount = getAmountText();
            CryptoHelper payDecryptEncrypt = new CryptoHelper(j());
            SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
            String bearerToken = sharedPreferences.getString("sp_bearer_token", null);

            // fall back to the last stored location
            if (latitude == 0 || longitude == 0) {
                String[] location = (sharedPreferences.getString("sp_location", "")).split(",");
                if (location.length >= 2) {
                    String lat = location[0].trim();
                    String lng = location[1].trim();
                    latitude = Double.parseDouble(lat);
                    longitude = Double.parseDouble(lng);
                }
            }

            JSONObject object = new JSONObject();
            object.put("dp_id", employeeId);
            object.put("amount", amount);
            object.put("address", address);
            object.put("city", city);
            object.put("postcode", pincode);
            object.put("firstname", firstName);
            object.put("lastname", lastName);
            object.put("email", email);
            object.put("mobile", mobile);
            object.put("lat", latitude);
            object.put("lng", longitude);
            object.put("state", state);
            object.put("geocity", locality);
            object.put("geostate", adminArea);
            object.put("geocountry", countryName);
            object.put("geopincode", postalCode);

            String encryptedReq = CryptoHelper.encode(payDecryptEncrypt.encrypt(object.toString())).trim();

            apiService.rushPayManual(encryptedReq, AppUtils.authHeader(bearerToken)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
                    loadingDialog.dismiss();
                    if (apiResponse.isSuccessful()) {
                        String resp = apiResponse.body();
                        if (resp != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(new String(payDecryptEncrypt.decrypt(resp)).trim());
                                if (!jsonObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(j()))) {
                                    EventBus.getDefault().post(new MacMismatchEvent());
                                }
                                Intent intent = new Intent(j(), AppWebView.class);
                                intent.putExtra("type", "ManualDepositRpUpi");
                                // optString yields an empty string when the reply has no "url", so
                                // the web view is still started, with an empty address.
                                intent.putExtra("game_url", jsonObject.optString("url").trim());
                                D0(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> apiCall, Throwable error) {
                    loadingDialog.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }

    // inflates the layout and starts the initial requests
    @Override
    public View T(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.manual_deposit_fragment, container, false);
        initializeViews(view);

        apiService = ViewModelHelper.getClient(j()).create(ApiService.class);
        loadingDialog = new LoadingDialogHelper(j());

        employeeId = AppUtils.getPreferences(j()).getString("sp_emp_id", null);

        String dpId = AppUtils.getPreferences(j()).getString("sp_emp_id", null);
        // The placeholder balance stays on screen when no employee id is stored, because the
        // balance request is then skipped.
        walletTextView.setText("Available Balance is 0.0");
        if (AppUtils.isNotEmpty(dpId)) {
            try {
                fetchWalletBalance(dpId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            loadingDialog.dialog.show();

            SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
            String dpId2 = sharedPreferences.getString("sp_emp_id", null);
            String bearerToken = sharedPreferences.getString("sp_bearer_token", null);
            CryptoHelper payDecryptEncrypt = new CryptoHelper(j());
            // The reply to the KYC form flag goes to StatusCallback, which receives this
            // CryptoHelper instance in case it needs to decrypt the reply.
            apiService.showHideKycform().enqueue(new StatusCallback(this, payDecryptEncrypt));
        } catch (Exception ex) {
            loadingDialog.dismiss();
        }

        try {
            loadingDialog.dialog.show();

            CryptoHelper payDecryptEncrypt = new CryptoHelper(j());

            JSONObject obj = new JSONObject();
            obj.put("deposittype", "Manual");

            String encrypted = CryptoHelper.encode(payDecryptEncrypt.encrypt(obj.toString())).trim();

            // Asks for the help videos of the "Manual" deposit type; PaymentLinkCallback4 handles
            // the decrypted reply.
            apiService.howToDepositVideos(encrypted).enqueue(new PaymentLinkCallback4(this, payDecryptEncrypt));
        } catch (Exception e) {
            loadingDialog.dismiss();
        }

        loadingDialog.dialog.show();

        // The method icons and the default method come from the pay options reply, asked for once the
        // accounts are in (applyBankDetails); a limits reply without a "data" list changes nothing.
        apiService.withdrawalLimit().enqueue(new JdHistoryCallback(this));

        loadingDialog.dialog.show();

        // PaymentTypeCallback handles the bank details reply; applyBankDetails then sends the pay
        // options request after parsing the accounts.
        apiService.manualBankDetails().enqueue(new PaymentTypeCallback(this));

        try {
            loadingDialog.dialog.show();

            SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
            String bearerToken = sharedPreferences.getString("sp_bearer_token", null);

            CryptoHelper payDecryptEncrypt = new CryptoHelper(j());

            JSONObject obj = new JSONObject();
            obj.put("dp_id", employeeId);

            String encryptedReq = CryptoHelper.encode(payDecryptEncrypt.encrypt(obj.toString())).trim();

            // ProfileCallback handles the address reply with the same CryptoHelper instance; until
            // it arrives, the profile fields that submitRpPayDeposit sends are null.
            apiService.userAddressDetails(encryptedReq, AppUtils.authHeader(bearerToken)).enqueue(
                    new ProfileCallback(this, payDecryptEncrypt));
        } catch (Exception e) {
            loadingDialog.dismiss();
        }

        return view;
    }

    @Override
    public void U() {
        // Unregisters this listener only when fetchLocation has created locationManager, so
        // leaving the screen before any deposit attempt skips removeUpdates.
        this.M = true;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Sends the UTR together with transactionId from the earlier UPI step, the amount, employeeId,
     * and the stored first and last names. The UTR text is sent as typed, without an emptiness
     * check in this method. The decrypted reply is passed to showDepositResult.
     */
    public final void submitUtrDeposit() {
        try {
            loadingDialog.dialog.show();

            SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
            String bearerToken = sharedPreferences.getString("sp_bearer_token", null);
            String firstName = sharedPreferences.getString("sp_emp_name", null);
            String lastName = sharedPreferences.getString("sp_emp_last_name", null);

            CryptoHelper payDecryptEncrypt = new CryptoHelper(j());

            JSONObject object = new JSONObject();
            object.put("utr", utrInput.getText().toString().trim());
            object.put("dp_id", employeeId);
            object.put("amount", getAmountText());
            object.put("transaction_id", transactionId);
            object.put("firstname", firstName);
            object.put("lastname", lastName);

            apiService.testUtr(
                    CryptoHelper.encode(payDecryptEncrypt.encrypt(object.toString())).trim(),
                    AppUtils.authHeader(bearerToken)
            ).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
                    loadingDialog.dismiss();
                    if (apiResponse.isSuccessful()) {
                        String resp = apiResponse.body();
                        if (resp != null) {
                            try {
                                showDepositResult(
                                        ManualDepositFragment.this,
                                        new String(payDecryptEncrypt.decrypt(resp)).trim()
                                );
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> apiCall, Throwable error) {
                    loadingDialog.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }

    // made for handling location get permission
    @Override
    public void e0(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1221) {
            int permissionLocation = ContextCompat.checkSelfPermission(j(), Manifest.permission.ACCESS_FINE_LOCATION);

            if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                fetchLocation();
            } else {
                if (j().shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    MaterialAlertDialogBuilder builder_1 = new MaterialAlertDialogBuilder(
                            j(),
                            R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background
                    );
                    builder_1.setCancelable(false);
                    builder_1.setIcon(B().getDrawable(R.drawable.ic_warning_20));
                    builder_1.setTitle("Location Permission");
                    builder_1.setMessage("Allow location permission");
                    builder_1.setPositiveButton("Ok", new LocationPermissionClickListener2(this));
                    builder_1.create().show();
                } else {
                    MaterialAlertDialogBuilder builder_1 = new MaterialAlertDialogBuilder(
                            j(),
                            R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background
                    );
                    builder_1.setCancelable(false);
                    builder_1.setIcon(B().getDrawable(R.drawable.ic_warning_20));
                    builder_1.setTitle("Location Permission");
                    builder_1.setMessage("Allow location permission");
                    builder_1.setPositiveButton("Ok", new OpenSettingsClickListener(this));
                    builder_1.create().show();
                }
            }
        }
    }

    @Override
    public void i0() {
        M = true;
        // Resetting the flag here means the next limits reply clicks a default method again, even
        // if one was chosen before.
        autoSelectDone = false;
    }

    // on request to enable user GPS - callback to handle its result
    @Override
    public void L(int requestCode, int resultCode, Intent data) {
        super.L(requestCode, resultCode, data);

        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                // The retry waits 3000 ms on a Handler created on the calling thread; if the user
                // declines the settings dialog, nothing runs and no deposit is submitted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchLocation();
                    }
                }, 3000);
            }
        }
    }

    /**
     * Returns the trimmed text with no numeric or limit check; this same string is sent as
     * "amount" by all three submit methods and copied into amountInput.
     */
    public final String getAmountText() {
        return amountEdit.getText().toString().trim();
    }

    @Override
    public void Q(Bundle bundle) {
        super.Q(bundle);
    }

    private void initializeViews(View view) {
        bankIcon = view.findViewById(R.id.ivBank);
        phonePeIcon = view.findViewById(R.id.ivPhonepe);
        gpayIcon = view.findViewById(R.id.ivGpay);
        paytmIcon = view.findViewById(R.id.ivPaytm);
        upiIcon = view.findViewById(R.id.ivUpi);
        rpPayIcon = view.findViewById(R.id.ivRpPay);

        bankAccountNameView = view.findViewById(R.id.tvBankAccountName);
        accountNumberView = view.findViewById(R.id.tvAccountNumber);
        swiftIfscView = view.findViewById(R.id.tvSwiftIFSC);
        bankNameView = view.findViewById(R.id.tvBankName);

        swiftIfscLayout = view.findViewById(R.id.llSwiftIFSC);
        bankNameLayout = view.findViewById(R.id.llBankName);
        walletTextView = view.findViewById(R.id.wallet_text_v_deposit);
        //  Launch payment manual layout
        launchManualLayout = view.findViewById(R.id.llLaunchManual);

        containerLayout = view.findViewById(R.id.llContainer);
        amountContainerLayout = view.findViewById(R.id.llAmountContainer);

        copyAccountNameIcon = view.findViewById(R.id.ivCopyAccountName);
        copyAccountNumberIcon = view.findViewById(R.id.ivCopyAccountNumber);
        copyIfscIcon = view.findViewById(R.id.ivCopyIFSC);
        copyBankNameIcon = view.findViewById(R.id.ivCopyBankName);

        utrInput = view.findViewById(R.id.etUtr);
        upiIdInput = view.findViewById(R.id.etUpiId);
        employeeCodeInput = view.findViewById(R.id.etEmployeeCode);
        amountInput = view.findViewById(R.id.etAmount);
        depositButton = view.findViewById(R.id.mbDeposit);
        instanceLimitView = view.findViewById(R.id.tvInstanceLimit);
        amount300View = view.findViewById(R.id.tvAmount300);
        amount500View = view.findViewById(R.id.tvAmount500);
        amount1000View = view.findViewById(R.id.tvAmount1000);
        amount2000View = view.findViewById(R.id.tvAmount2000);
        amount5000View = view.findViewById(R.id.tvAmount5000);

        upiDisclaimerCard = view.findViewById(R.id.cvUpiDisclaimer);
        depositInfoCard = view.findViewById(R.id.cvDepositInfo);
        utrCard = view.findViewById(R.id.cvUTR);
        netBankingDisclaimerCard = view.findViewById(R.id.cvNetBankingDisclaimer);
        accountNumberOrUpiIdView = view.findViewById(R.id.tvAccountNumberOrUpiId);

        howToPlayLayout = view.findViewById(R.id.llHowToPlay);
        howToPlayView = view.findViewById(R.id.tvHowToPlay);

        videoWebView = view.findViewById(R.id.wvVideoView);
        WebSettings webSettings = videoWebView.getSettings();
        // JavaScript is turned on for the help video WebView, which the help-video reply handling
        // can load into.
        webSettings.setJavaScriptEnabled(true);

        amountEdit = view.findViewById(R.id.edit_amount_edt_deposit);

        // Bank Select
        bankIcon.setOnClickListener(new BankSelectClickListener(this));

        // Phone Pe Select
        phonePeIcon.setOnClickListener(new PhonePeSelectListener(this));

        // Gpay Select
        gpayIcon.setOnClickListener(new GpayClickListener(this));

        // Paytm Select
        paytmIcon.setOnClickListener(new PaytmSelectClickListener(this));

        // Upi Select
        upiIcon.setOnClickListener(new UpiClickListener(this));

        // RpPay Select
        rpPayIcon.setOnClickListener(new UpiIdClickListener(this));

        copyAccountNameIcon.setOnClickListener(new CopyAccountNameListener(this));

        copyAccountNumberIcon.setOnClickListener(new CopyAccountClickListener(this));

        copyIfscIcon.setOnClickListener(new CopyIfscListener(this));

        copyBankNameIcon.setOnClickListener(new CopyBankNameListener(this));

        amount300View.setOnClickListener(new AddAmountClickListener(this));

        amount500View.setOnClickListener(new AddAmountListener(this));

        amount1000View.setOnClickListener(new ManualAmountIncrementListener(this));

        amount2000View.setOnClickListener(new YearPlusTwoThousandClickListener(this));

        amount5000View.setOnClickListener(new AmountPlusFiveThousandClickListener(this));
        // submit
        depositButton.setOnClickListener(new UtrSubmitClickListener(this));
        // how to play help layout click listener
        howToPlayLayout.setOnClickListener(new DepositHelpToggleListener(this));
        // on click - launch manual layout
        launchManualLayout.setOnClickListener(new DepositAmountClickListener2(this));
    }

    /**
     * Stores the balance under "sp_wallet" and shows it; an empty value only shows a toast and
     * leaves the text and stored value unchanged. apply() schedules the write in the background,
     * and commit() then writes the same edits synchronously, so the value is on disk when this
     * method returns.
     */
    public final void saveWalletBalance(String walletBalance) {
        if (AppUtils.isNotEmpty(walletBalance)) {
            SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sp_wallet", walletBalance);
            editor.apply();
            editor.commit();

            walletTextView.setText("Available Balance is " + walletBalance);
        } else {
            Toast.makeText(j(), "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    public enum DepositMethod {
        /**
         * Lists five methods; rpPayIcon and paymentType have no matching constant here.
         */
        BANK, PHONE_PAY, GOOGLE_PAY, PAYTM, UPI
    }

    /**
     * Left empty, so location updates registered in fetchLocation do not change latitude,
     * longitude or lastLocation; only the last known fix read in fetchLocation reaches a request.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
