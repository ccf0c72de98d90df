/*
 * Gets the device location, reverse-geocodes it, sends it encrypted to the payment server, and
 * uses the decrypted reply to relabel, show or hide six payment-type radio buttons before checking
 * a default one. T binds the views and either starts fetchLocation or asks for fine-location
 * permission. e0 retries after the permission check, and requestLocationSettings with L retries
 * once location settings are resolved. fetchLocation saves the last known fix under sp_location,
 * stops with a dialog on a mock location, geocodes on a background thread and posts sendLocation
 * back to the main thread. sendLocation's reply goes to applyPaymentTypes, which ends with
 * selectDefaultPayment.
 */
package app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.game.seven.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.client.ViewModelHelper;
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

public class DepositFragment extends h1.m_2 implements LocationListener {

    /**
     * Set once selectDefaultPayment has checked a radio, so later server replies do not change the
     * user's choice.
     */
    public boolean paymentTypeSelected;
    /**
     * Written by the geocoding thread in fetchLocation and read by sendLocation on the main
     * thread; null until a lookup succeeds.
     */
    public String city, country, state, postalCode;

    public RadioButton manualRadio;
    public RadioButton automaticRadio;
    public RadioButton instantRadio;
    public RadioButton scannerRadio;
    public RadioButton scannerPhonePeRadio;
    public RadioButton manualFirstRadio;

    /**
     * Zero until a fix is read; sendLocation treats zero in either field as missing and falls back
     * to sp_location.
     */
    public double latitude;
    public double longitude;
    public LocationManager locationManager;
    /**
     * Holds the most recent getLastKnownLocation result and decides whether GPS is asked after the
     * network provider.
     */
    public Location lastLocation;
    /**
     * Provider states captured by the latest fetchLocation call.
     */
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    public LoadingDialogHelper loadingDialog;
    /**
     * Request code for the fine-location permission request, matched again in e0.
     */
    private static final int REQUEST_CODE = 1221;

    public ApiService paymentService;

    public DepositFragment() {
        // Required empty public constructor
        paymentTypeSelected = false;

    }

    /**
     * Maps each entry of the "data" array by id to a radio: 1 automatic, 2 manual, 3 instant, 4
     * scanner, 5 scannerPhonePe, 6 manualFirst. Status 1 shows the radio with the server's
     * paymenttype label, and any other status hides it, so {"id":3,"status":0} hides instantRadio.
     * Ids outside 1–6 are ignored, and radios whose id never appears keep their current
     * visibility. A parse error such as a missing key is printed and ends the loop, so later
     * entries and the default selection are skipped.
     */
    public static void applyPaymentTypes(DepositFragment depositFragment, String jsonData) {
        try {
            JSONObject responseObject = new JSONObject(jsonData);
            JSONArray paymentTypesArray = responseObject.getJSONArray("data");

            for (int i = 0; i < paymentTypesArray.length(); i++) {
                JSONObject paymentType = paymentTypesArray.getJSONObject(i);

                if (paymentType.getInt("id") == 1) {
                    if (paymentType.getInt("status") == 1) {
                        depositFragment.automaticRadio.setText(paymentType.getString("paymenttype"));
                        depositFragment.automaticRadio.setVisibility(View.VISIBLE);

                    } else {
                        depositFragment.automaticRadio.setVisibility(View.GONE);
                    }

                } else if (paymentType.getInt("id") == 2) {
                    if (paymentType.getInt("status") == 1) {
                        depositFragment.manualRadio.setText(paymentType.getString("paymenttype"));
                        depositFragment.manualRadio.setVisibility(View.VISIBLE);

                    } else {
                        depositFragment.manualRadio.setVisibility(View.GONE);
                    }

                } else if (paymentType.getInt("id") == 3) {
                    if (paymentType.getInt("status") == 1) {
                        depositFragment.instantRadio.setText(paymentType.getString("paymenttype"));
                        depositFragment.instantRadio.setVisibility(View.VISIBLE);

                    } else {
                        depositFragment.instantRadio.setVisibility(View.GONE);
                    }

                } else if (paymentType.getInt("id") == 4) {
                    if (paymentType.getInt("status") == 1) {
                        depositFragment.scannerRadio.setText(paymentType.getString("paymenttype"));
                        depositFragment.scannerRadio.setVisibility(View.VISIBLE);

                    } else {
                        depositFragment.scannerRadio.setVisibility(View.GONE);
                    }
                } else if (paymentType.getInt("id") == 5) {
                    if (paymentType.getInt("status") == 1) {
                        depositFragment.scannerPhonePeRadio.setText(paymentType.getString("paymenttype"));
                        depositFragment.scannerPhonePeRadio.setVisibility(View.VISIBLE);

                    } else {
                        depositFragment.scannerPhonePeRadio.setVisibility(View.GONE);
                    }
                } else if (paymentType.getInt("id") == 6) {
                    if (paymentType.getInt("status") == 1) {
                        depositFragment.manualFirstRadio.setText(paymentType.getString("paymenttype"));
                        depositFragment.manualFirstRadio.setVisibility(View.VISIBLE);

                    } else {
                        depositFragment.manualFirstRadio.setVisibility(View.GONE);
                    }
                }
            }

            // Runs only after every entry is applied, so the default choice sees the final
            // visibility of all six radios.
            depositFragment.selectDefaultPayment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates deposit_fragment, wires each radio to its own listener class, and creates the
     * ApiService client and loading dialog before the location flow starts. These fields must be
     * set first because the flow leads to sendLocation and applyPaymentTypes, which use them.
     */
    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.deposit_fragment, container, false);
        manualFirstRadio = view.findViewById(R.id.rbManualFirst);
        manualRadio = view.findViewById(R.id.rbManual);
        automaticRadio = view.findViewById(R.id.rbAutomatic);
        instantRadio = view.findViewById(R.id.rbInstant);
        scannerRadio = view.findViewById(R.id.rbScanner);
        scannerPhonePeRadio = view.findViewById(R.id.rbScannerPhonePayBusiness);
        paymentService = ViewModelHelper.getClient(j()).create(ApiService.class);
        loadingDialog = new LoadingDialogHelper(j());
        manualFirstRadio.setOnCheckedChangeListener(new ManualTabSwitchListener(DepositFragment.this));
        manualRadio.setOnCheckedChangeListener(new ManualModeSwitchListener(DepositFragment.this));
        automaticRadio.setOnCheckedChangeListener(new AutomaticFragmentCheckListener(DepositFragment.this));
        instantRadio.setOnCheckedChangeListener(new InstantCheckedListener(DepositFragment.this));
        scannerRadio.setOnCheckedChangeListener(new ScannerCheckedListener(DepositFragment.this));
        scannerPhonePeRadio.setOnCheckedChangeListener(new ScannerToggleListener(DepositFragment.this));

        // With the permission already granted the flow starts at once; otherwise e0 checks
        // REQUEST_CODE and the permission again.
        int accessFineLocation = ContextCompat.checkSelfPermission(j(), Manifest.permission.ACCESS_FINE_LOCATION);

        if (accessFineLocation == PackageManager.PERMISSION_GRANTED) {
            fetchLocation();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
        }
        return view;
    }

    /**
     * Unregisters this fragment from the LocationManager so update callbacks stop. The null check
     * covers the case where fetchLocation never ran, for example while permission is still denied.
     */
    @Override
    public void U() {
        M = true;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Rechecks the permission itself rather than reading grantResults. When it is still denied, it
     * shows a non-cancelable dialog whose only difference is the Ok listener:
     * LocationPermissionRequestListener2 when a rationale should be shown,
     * LocationPermissionDeniedListener otherwise.
     */
    @Override
    public void e0(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            int accessFineLocation = ContextCompat.checkSelfPermission(j(), Manifest.permission.ACCESS_FINE_LOCATION);

            if (accessFineLocation == PackageManager.PERMISSION_GRANTED) {
                fetchLocation();
            } else {
                if (j().shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder.setCancelable(false);
                    Drawable icon = B().getDrawable(R.drawable.ic_warning_20);
                    builder.setIcon(icon);
                    builder.setTitle("Location Permission");
                    builder.setMessage("Allow location permission");
                    builder.setPositiveButton("Ok", new LocationPermissionRequestListener2(this));
                    builder.create().show();

                } else {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder.setCancelable(false);
                    Drawable icon = B().getDrawable(R.drawable.ic_warning_20);
                    builder.setIcon(icon);
                    builder.setTitle("Location Permission");
                    builder.setMessage("Allow location permission");
                    builder.setPositiveButton("Ok", new LocationPermissionDeniedListener(this));
                    builder.create().show();
                }
            }
        }
    }

    /**
     * Registers for updates (at most every 60000 ms or 10 m) on each enabled provider and reads
     * that provider's last known fix. The network provider is tried first, and GPS only if that
     * left no fix. If neither provider is enabled, requestLocationSettings is used instead. Any
     * exception outside the SecurityException handlers is printed and ends the flow without
     * calling sendLocation.
     */
    @SuppressLint("MissingPermission")
    public void fetchLocation() {
        try {
            locationManager = (LocationManager) j().getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (gpsEnabled || networkEnabled) {
                if (networkEnabled) {
                    try {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, this);
                        if (locationManager != null) {
                            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                // Example: latitude 12.5 and longitude 77.25 are saved as
                                // "12.5,77.25", the form sendLocation later splits on the comma.
                                String location_data = latitude + "," + longitude;
                                SharedPreferences pref = AppUtils.getPreferences(j());
                                SharedPreferences.Editor edt = pref.edit();
                                edt.putString("sp_location", location_data);
                                edt.apply();
                            }
                        }

                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }

                if (gpsEnabled) {
                    // GPS is asked only while lastLocation is still null, so a network fix takes
                    // precedence when both providers are on.
                    if (lastLocation == null) {
                        try {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
                            if (locationManager != null) {
                                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (lastLocation != null) {
                                    latitude = lastLocation.getLatitude();
                                    longitude = lastLocation.getLongitude();
                                    String location_data = latitude + "," + longitude;
                                    SharedPreferences pref = AppUtils.getPreferences(j());
                                    SharedPreferences.Editor edt = pref.edit();
                                    edt.putString("sp_location", location_data);
                                    edt.apply();
                                }
                            }

                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A positive AppUtils.isMockLocation result shows a non-cancelable exit dialog
                // with PermissionRetryClickListener and returns, so neither geocoding nor
                // sendLocation runs.
                if (AppUtils.isMockLocation(lastLocation)) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder.setCancelable(false);
                    Drawable icon = B().getDrawable(R.drawable.ic_warning_20);
                    builder.setIcon(icon);
                    builder.setTitle("App Exit");
                    builder.setMessage("Mock location is enabled in your device. Please turn it off to use this app.");
                    builder.setPositiveButton("Ok", new PermissionRetryClickListener(this));
                    builder.create().show();
                    return;
                }

                // Geocoder.getFromLocation can block on network I/O, so it runs on a new thread.
                // The main-looper Handler brings control back to the UI thread, where sendLocation
                // touches dialogs and views.
                final Geocoder geocoder = new Geocoder(j(), Locale.US);
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<Address> addresses;
                            // Asks for at most one address. On an exception or an empty list,
                            // city, state, country and postalCode keep their previous values.
                            addresses = geocoder.getFromLocation(latitude, longitude, 1);
                            if (addresses != null) {
                                if (addresses.size() > 0) {
                                    city = addresses.get(0).getLocality();
                                    state = addresses.get(0).getAdminArea();
                                    country = addresses.get(0).getCountryName();
                                    postalCode = addresses.get(0).getPostalCode();
                                    // For any country other than India, city and state are
                                    // overwritten with a fixed string, while country and
                                    // postalCode are sent as found.
                                    if (!country.equalsIgnoreCase("India")){
                                        city = "XyzAbc";
                                        state = "XyzAbc";
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Posted even when geocoding fails, so sendLocation still runs once the
                        // thread finishes.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // send location details to server and load the payment types it returns
                                sendLocation();
                            }
                        });
                    }
                }).start();
            } else {
                // No provider is enabled, so the user is asked to turn location on; L retries
                // fetchLocation after that succeeds.
                requestLocationSettings();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the first visible radio in the order manualFirst, automatic, manual, instant,
     * scanner, and uses scannerPhonePeRadio when none of those is visible. Checking a radio can
     * fire the checked-change listener attached in T. paymentTypeSelected limits this to once per
     * fragment instance.
     */
    public final void selectDefaultPayment() {
        if (!paymentTypeSelected) {

            RadioButton defaultOption;

            if (manualFirstRadio.getVisibility() == View.VISIBLE) {
                defaultOption = manualFirstRadio;
            } else if (automaticRadio.getVisibility() == View.VISIBLE) {
                defaultOption = automaticRadio;

            } else if (manualRadio.getVisibility() == View.VISIBLE) {
                defaultOption = manualRadio;

            } else if (instantRadio.getVisibility() == View.VISIBLE) {
                defaultOption = instantRadio;

            } else if (scannerRadio.getVisibility() == View.VISIBLE) {
                defaultOption = scannerRadio;

            } else {
                defaultOption = scannerPhonePeRadio;
            }

            defaultOption.setChecked(true);
            paymentTypeSelected = true;
        }
    }

    /**
     * Shows the loading dialog, builds a JSON body from coordinates and geocoded fields, encrypts
     * and encodes it with CryptoHelper, and enqueues paymentShowHide. Both callbacks dismiss the
     * dialog. Only a successful reply with a body is decrypted and passed to applyPaymentTypes.
     */
    public final void sendLocation() {
        try {
            loadingDialog.dialog.show();
            // A zero coordinate counts as missing, so the value saved under sp_location is parsed
            // instead. If the stored text lacks two comma-separated parts, the zeros are sent
            // unchanged.
            if (latitude == 0 || longitude == 0) {
                SharedPreferences pref = AppUtils.getPreferences(j());
                String pref_lat_lng = pref.getString("sp_location", "");
                String[] splitData = pref_lat_lng.split(",");
                if (splitData.length >= 2) {
                    String str_lat = splitData[0].trim();
                    String str_lng = splitData[1].trim();
                    latitude = Double.parseDouble(str_lat);
                    longitude = Double.parseDouble(str_lng);
                }
            }

            // The same helper instance encrypts this request and decrypts the reply in onResponse.
            CryptoHelper helper = new CryptoHelper(j());
            JSONObject requestData = new JSONObject();
            // Any geocoded field still null is left out of the JSON, since org.json's put with a
            // null value removes the key.
            requestData.put("lat", latitude);
            requestData.put("lng", longitude);
            requestData.put("geocity", city);
            requestData.put("geostate", state);
            requestData.put("geocountry", country);
            requestData.put("geopincode", postalCode);
            retrofit2.Call<String> apiCall = paymentService.paymentShowHide(CryptoHelper.encode(helper.encrypt(requestData.toString())).trim());
            apiCall.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    loadingDialog.dismiss();
                    AppUtils.showNetworkError(j());

                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loadingDialog.dismiss();
                    // An unsuccessful reply or a null body leaves the radios as they were.
                    if (response.isSuccessful()) {
                        String responseData = response.body();
                        if (responseData != null) {
                            try {
                                String decrypted = new String(helper.decrypt(responseData)).trim();
                                applyPaymentTypes(DepositFragment.this, decrypted);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            // An exception before enqueue only closes the dialog, and no request is sent.
            loadingDialog.dismiss();}
    }

    /**
     * Asks Play services whether high-accuracy updates every 5000 ms, or 2000 ms at fastest, fit
     * the current settings. Status 6 passes the resolution's IntentSender to E0 with request code
     * 10001, the code L checks. Success and other failure codes end here without retrying
     * fetchLocation.
     */
    public final void requestLocationSettings() {
        locationRequest = LocationRequest.create();
        // high accuracy priority
        locationRequest.setPriority(100);
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(2000);
        ArrayList<LocationRequest> requestList = new ArrayList<>();
        if (locationRequest != null)
        {
            requestList.add(locationRequest);
        }

        LocationSettingsRequest request = new LocationSettingsRequest.Builder().addAllLocationRequests(requestList).setAlwaysShow(true).setNeedBle(false).build();
        Context context = j().getApplicationContext();
        SettingsClient settingsClient = LocationServices.getSettingsClient(context);

        settingsClient.checkLocationSettings(request).addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    // getResult(ApiException.class) rethrows a failed check as ApiException so its
                    // status code can be examined below.
                    LocationSettingsResponse locationSettingsResponse = task.getResult(ApiException.class);

                } catch (ApiException exception) {
                    switch (exception.getStatus().getStatusCode()) {
                        // resolution required
                        case 6:
                            try {
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                E0(resolvable.getStatus().getResolution().getIntentSender(), 10001, null, 0, 0, 0, null);
                            } catch (IntentSender.SendIntentException sendEx) {
                                sendEx.printStackTrace();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Rebuilt on each requestLocationSettings call and read only there.
     */
    public LocationRequest locationRequest;

    /**
     * For request code 10001 with result -1 (Activity.RESULT_OK), fetchLocation is retried after a
     * 3000 ms delay. Other codes and results are ignored.
     */
    @Override
    public void L(int requestCode, int resultCode, Intent data) {
        super.L(requestCode, resultCode, data);

        switch (requestCode) {
            case 10001:
                if (resultCode == -1) {
                    // The no-argument Handler binds to the calling thread's looper, so the retry
                    // runs on the thread that delivered L.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchLocation();
                        }
                    }, 3000);
                }
                break;
        }
    }

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);

    }

    /**
     * These callbacks are empty, so updates registered in fetchLocation never change latitude,
     * longitude or lastLocation; those come only from getLastKnownLocation.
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
