package com.pritador.project.pm;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import p9.TokenStore;
import app.network.ApiService;
import app.common.StringUtils;
import app.ui.CryptoHelper;
import app.ui.ExitDialogListener;
import app.ui.LocationPermissionClickListener3;
import app.ui.LocationPermissionListener;
import app.ui.MediaPermissionListener;
import app.ui.AudioPermissionDialogListener;
import app.ui.NotificationPermissionListener;
import app.ui.OpenCoarseLocationSettingsListener;
import app.ui.RecordAudioPermissionListener;
import app.ui.RequestPermissionListener;
import app.ui.SettingsPermissionListener;
import app.ui.SettingsPermissionListener2;
import app.ui.SplashDismissClickListener;
import app.ui.SplashEmpIdCallback;
import app.ui.SplashPermissionClickListener;
import app.ui.SplashPermissionClickListener2;
import app.ui.SplashPermissionDialogListener;
import app.ui.SplashRetryListener;
import app.ui.SplashSettingsClickListener;
import app.ui.StartSplashTaskClickListener;
import app.ui.SplashNavigator;
import app.util.AppUtils;

import com.bumptech.glide.DrawableTypeRequest;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pritador.game.seven.R;


import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import com.bumptech.glide.manager.RequestManagerRetriever;

import o8.n_2;

import org.json.JSONException;
import org.json.JSONObject;

import p5.i_2;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import s8.x_2;

import u8.o_2;

public class SplashScreen extends AppCompatActivity implements LocationListener {
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 12345;
    public ApiService apiService;
    public VideoView videoView;
    public ProgressDialog downloadDialog;
    public Handler handler;
    public ImageView backgroundImage;
    public String appName = "";
    public String appLink = "";
    public String status = "";
    public LocationManager locationManager;
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    public Location lastLocation;
    public double latitude;
    public double longitude;
    public String city, state, country, postalCode;
    public LocationRequest locationRequest;
    private static final int REQUEST_CHECK_SETTINGS = 10001;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        videoView = findViewById(R.id.videoView);
        /*filesDir*/
        String filesDir = getFilesDir().getPath();
        if (filesDir.contains("999")) {
            /*Anti-Tempering 1*/
            AppUtils.closeApp(SplashScreen.this);
            return;
        } else {
            /*Anti-Tempering 2: more than three dots in the files path*/
            int dotCount = 0;
            for (int i = 0; i < filesDir.length() && dotCount <= 3; i++) {
                if (filesDir.charAt(i) == '.') {
                    dotCount++;
                }
            }
            if (dotCount > 3) {
                AppUtils.closeApp(SplashScreen.this);
                return;
            }
        }
        /*filesDir*/
        getSupportActionBar().hide();
        final Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
        LocationServices.getFusedLocationProviderClient(this);
        /*downloadDialog*/
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setTitle("Downloading...");
        downloadDialog.setMax(100);
        downloadDialog.setCancelable(false);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        /*downloadDialog*/
        handler = new Handler();
        backgroundImage = findViewById(R.id.ivMainBg);
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
        builder.connectTimeout(1, TimeUnit.MINUTES);
        builder.readTimeout(1, TimeUnit.MINUTES);
        builder.writeTimeout(1, TimeUnit.MINUTES);
        OkHttpClient okHttpClient = builder.build();
        o_2 excluder = o_2.l;
        final x_2 objectBoxRegistry = x_2.DEFAULT;
        final s8.c_2 namingStrategy = s8.c_2.IDENTITY;
        final HashMap customTypes = new HashMap<>();
        final List factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        final s8.e_2 gson = new s8.e_2(excluder, namingStrategy, customTypes, false, false, false, true, false, true, false, objectBoxRegistry, factories);
        final xb.o_2.b_2 retrofitBuilder = StringUtils.retrofitBuilder(getString(R.string.base_url));
        final ScalarsConverterFactory scalarsConverterFactory = ScalarsConverterFactory.create();
        final yb.a_2 retrofitConverterFactory = StringUtils.createConverterFactory(retrofitBuilder.d, scalarsConverterFactory, gson);
        retrofitBuilder.d.add(retrofitConverterFactory);
        retrofitBuilder.c(okHttpClient);
        final xb.o_2 retrofit = retrofitBuilder.b();
        apiService = retrofit.b(ApiService.class);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        FirebaseMessaging.c().j.n(new o8.o_2("pm_topic"));
        FirebaseMessaging.c().j.n(new o8.o_2("all_app_topic"));
        FirebaseMessaging.c().j.n(new o8.o_2("os_all_topic"));
        final FirebaseMessaging messaging = FirebaseMessaging.c();
        final g8.a_2 instanceId = messaging.b;
        i_2 tokenTask;
        if (instanceId != null) {
            tokenTask = instanceId.b();
        } else {
            final p5.j_2 tokenSource = new p5.j_2<>();
            messaging.h.execute(new n_2(messaging, tokenSource));
            tokenTask = tokenSource.a;
        }
        tokenTask.b(new p5.d_2<String>() {
            @Override
            public void a(i_2<String> task) {
                if (!task.m()) {
                    Log.w("SplashScreen", "Fetching FCM registration token failed", task.h());
                    return;
                }
                String token = task.i();
                TokenStore.getInstance(getApplicationContext()).saveToken(token);
            }
        });
        MaterialAlertDialogBuilder builder2;
        boolean isRooted = isDeviceRooted();
        if (isRooted) {
            builder2 = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
            builder2.setCancelable(false);
            builder2.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
            builder2.setTitle("App Exit");
            builder2.setMessage("Your device is rooted. you can not use this app into rooted device.");
            builder2.setPositiveButton("Ok", new SplashRetryListener(this));
            builder2.create().show();
        } else {
            boolean vpn = AppUtils.isVpnEnabled(SplashScreen.this);
            if (vpn) {
                builder2 = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                builder2.setCancelable(false);
                builder2.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                builder2.setTitle("Vpn Enabled");
                builder2.setMessage("Vpn is enabled in your device. Please turn it off to using this app.");
                builder2.setPositiveButton("Ok", new SplashDismissClickListener(this));
                builder2.create().show();
            } else {
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0 &&
                        ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0 && (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) && (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == 0) && (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == 0)) {
                    /*Permissions are already granted, fetch location*/
                    fetchLocation();
                } else {
                    if (Build.VERSION.SDK_INT < 33) {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS"}, 12345);
                    }else {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}, 12345);
                    }
                }
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            MaterialAlertDialogBuilder builder;
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, "android.permission.MODIFY_AUDIO_SETTINGS") == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) && (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == 0) && (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == 0)) {
                /*Permissions are granted now, fetch location*/
                fetchLocation();
            } else {
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                        builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                        builder.setCancelable(false);
                        builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                        builder.setTitle("Location Permission");
                        builder.setMessage("Allow location permission");
                        builder.setPositiveButton("Ok", new LocationPermissionClickListener3(this));
                    } else {
                        builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                        builder.setCancelable(false);
                        builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                        builder.setTitle("Location Permission");
                        builder.setMessage("Allow location permission");
                        builder.setPositiveButton("Ok", new SettingsPermissionListener2(this));
                    }
                } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION")) {
                        builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                        builder.setCancelable(false);
                        builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                        builder.setTitle("Location Permission");
                        builder.setMessage("Allow location permission");
                        builder.setPositiveButton("Ok", new LocationPermissionListener(this));
                    } else {
                        builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                        builder.setCancelable(false);
                        builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                        builder.setTitle("Location Permission");
                        builder.setMessage("Allow location permission");
                        builder.setPositiveButton("Ok", new OpenCoarseLocationSettingsListener(this));
                    }
                } else if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                    if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                        builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                        builder.setCancelable(false);
                        builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                        builder.setTitle("Notification Permission");
                        builder.setMessage("Allow notification permission");
                        builder.setPositiveButton("Ok", new NotificationPermissionListener(this));
                    } else {
                        builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                        builder.setCancelable(false);
                        builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                        builder.setTitle("Notification Permission");
                        builder.setMessage("Allow notification permission");
                        builder.setPositiveButton("Ok", new RequestPermissionListener(this));
                    }
                } else if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                        builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                        builder.setCancelable(false);
                        builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                        builder.setTitle("Voice call Permission");
                        builder.setMessage("Allow voice call permission");
                        builder.setPositiveButton("Ok", new RecordAudioPermissionListener(this));
                    } else {
                        builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                        builder.setCancelable(false);
                        builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                        builder.setTitle("Voice call Permission");
                        builder.setMessage("Allow voice call permission");
                        builder.setPositiveButton("Ok", new SettingsPermissionListener(this));
                    }
                } else if (ContextCompat.checkSelfPermission(this, "android.permission.MODIFY_AUDIO_SETTINGS") != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale("android.permission.MODIFY_AUDIO_SETTINGS")) {
                        builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                        builder.setCancelable(false);
                        builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                        builder.setTitle("Voice call Permission");
                        builder.setMessage("Allow voice call permission");
                        builder.setPositiveButton("Ok", new AudioPermissionDialogListener(this));
                    } else {
                        builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                        builder.setCancelable(false);
                        builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                        builder.setTitle("Voice call Permission");
                        builder.setMessage("Allow voice call permission");
                        builder.setPositiveButton("Ok", new SplashPermissionClickListener2(this));
                    }
                } else if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != 0) {
                    if (shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_IMAGES")) {
                        builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                        builder.setCancelable(false);
                        builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                        builder.setTitle("Read storage Permission");
                        builder.setMessage("Allow read storage permission");
                        builder.setPositiveButton("Ok", new MediaPermissionListener(this));
                    } else {
                        builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                        builder.setCancelable(false);
                        builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                        builder.setTitle("Read storage Permission");
                        builder.setMessage("Allow read storage permission");
                        builder.setPositiveButton("Ok", new SplashPermissionDialogListener(this));
                    }
                } else if (!(Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == 0)) {
                    if (shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_VIDEO")) {
                        builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                        builder.setCancelable(false);
                        builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                        builder.setTitle("Read storage Permission");
                        builder.setMessage("Allow read storage permission");
                        builder.setPositiveButton("Ok", new SplashPermissionClickListener(this));
                    } else {
                        builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                        builder.setCancelable(false);
                        builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                        builder.setTitle("Read storage Permission");
                        builder.setMessage("Allow read storage permission");
                        builder.setPositiveButton("Ok", new SplashSettingsClickListener(this));
                    }
                } else {
                    return;
                }
                builder.create().show();
            }
        }
    }
    public void fetchLocation() {
        Location location;
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            /*Try network provider first*/
            if (!gpsEnabled && !networkEnabled) {
                checkLocationSettings();
            } else {
                if (networkEnabled) {
                    try {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, this);
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            lastLocation = location;
                            if (location != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                String locationData = latitude + "," + longitude;
                                final SharedPreferences sp = AppUtils.getPreferences(this);
                                final SharedPreferences.Editor edit = sp.edit();
                                edit.putString("sp_location", locationData);
                                edit.apply();
                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                /*If network provider didn't provide location, try GPS provider*/
                if (gpsEnabled && lastLocation == null) {
                    try {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            lastLocation = location;
                            if (location != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                String locationData = latitude + "," + longitude;
                                final SharedPreferences sp = AppUtils.getPreferences(this);
                                final SharedPreferences.Editor edit = sp.edit();
                                edit.putString("sp_location", locationData);
                                edit.apply();
                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                if (AppUtils.isMockLocation(lastLocation)) {
                    MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                    alertDialogBuilder.setTitle("App Exit");
                    alertDialogBuilder.setMessage("Mock location is enabled in your device. Please turn it off to use this app.");
                    alertDialogBuilder.setPositiveButton("Ok", new ExitDialogListener(this));
                    alertDialogBuilder.create().show();
                } else {
                    /*Convert latitude and longitude to city, state, country, and pincode*/
                    Geocoder geocoder = new Geocoder(this, Locale.US);
                    // A geocoder I/O error is printed and the start-up steps below still run.
                    List<Address> addresses = null;
                    try {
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
                        if (country != null && !country.equalsIgnoreCase("India")) {
                            city = "XyzAbc";
                            state = "XyzAbc";
                        }
                    }
                    final Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131886084");
                    videoView.setVideoURI(videoUri);
                    videoView.start();
                    /*googleEmail*/
                    saveGoogleAccount();
                    /*googleEmail*/
                    sendLocationInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void checkLocationSettings() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(100); /*Set priority to high accuracy*/
        locationRequest.setInterval(5000); /*Set interval in milliseconds*/
        locationRequest.setFastestInterval(2000); /*Set fastest interval in milliseconds*/
        final ArrayList<LocationRequest> locationRequestsList = new ArrayList<>();
        if (locationRequest != null) {
            locationRequestsList.add(locationRequest);
        }
        final Context context = this.getApplicationContext();
        final Api<Api.ApiOptions.NoOptions> api = LocationServices.API;
        final SettingsClient client = LocationServices.getSettingsClient(context);
        final LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequestsList).setAlwaysShow(true).setNeedBle(false).build();
        final Task<LocationSettingsResponse> task = client.checkLocationSettings(locationSettingsRequest);
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    final LocationSettingsResponse response = task.getResult(ApiException.class);
                } catch (ApiException exception) {
                    /*6: the settings can be fixed by showing the resolution dialog*/
                    if (exception.getStatus().getStatusCode() == 6) {
                        try {
                            ((ResolvableApiException) exception).startResolutionForResult(SplashScreen.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
    public final void saveGoogleAccount() {
        final Pattern gmailPattern = Patterns.EMAIL_ADDRESS;
        final AccountManager accountManager = AccountManager.get(this);
        final Account[] accounts = accountManager.getAccountsByType("com.google");
        for (final Account account : accounts) {
            if (gmailPattern.matcher(account.name).matches()) {
                if (account.name.contains("@gmail.com")) {
                    final SharedPreferences sp = AppUtils.getPreferences(this);
                    final SharedPreferences.Editor edit = sp.edit();
                    final String googleEmail = account.name;
                    edit.putString("sp_email_google", googleEmail);
                    edit.apply();
                    break;
                }
            }
        }
    }
    @Override
    public void onLocationChanged(final Location location) {}
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}
    @Override
    public void onProviderEnabled(String provider) {}
    @Override
    public void onProviderDisabled(String provider) {}
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == RESULT_OK) {
                /*User enabled the location settings*/
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchLocation();
                    }
                }, 3000);
            }
        }
    }
    /*Rooted if built with test keys, a su binary exists, or "which su" finds one*/
    private boolean isDeviceRooted() {
        final String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        final String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return reader.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
    /*encryptDecrypt*/
    public static void handleConfigResponse(SplashScreen screen, String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            final ArrayList<String> games = new ArrayList<>();
            final String code = jsonObject.optString("Code");
            if (code.equals("200")) {
                screen.appName = jsonObject.getString("app");
                screen.appLink = jsonObject.getString("link");
                screen.status = jsonObject.getString("status");
                final SharedPreferences sp = AppUtils.getPreferences(screen);
                final SharedPreferences.Editor edit = sp.edit();
                String sslKey = jsonObject.getString("ssl_key");
                edit.putString("sp_ssl_key", sslKey);
                String sslKeyOld = jsonObject.optString("ssl_key_old");
                edit.putString("sp_ssl_key_old", sslKeyOld);
                String aesIv = jsonObject.getString("iv");
                edit.putString("sp_aes_iv", aesIv);
                final String aesSecretKey = jsonObject.getString("secretKey");
                edit.putString("sp_aes_secret_key", aesSecretKey);
                final String bazarToken = jsonObject.getString("bazar_token");
                edit.putString("sp_bazar_token", bazarToken);
                edit.apply();
            } else {
                Toast.makeText(screen, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /*clearCache*/
        File cache = screen.getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] fileNames = appDir.list();
            for (String s : fileNames) {
                if (s.equals("cache")) {
                    deleteRecursively(new File(appDir, s));
                }
            }
        }
        /*clearCache*/
        if (screen.appName.equals("Maintenance")) {
            screen.videoView.setVisibility(View.GONE);
            screen.backgroundImage.setVisibility(View.VISIBLE);
            final GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(screen.backgroundImage);
            final DrawableTypeRequest<String> request = RequestManagerRetriever.get().get(screen).load(screen.appLink);
            request.error(R.drawable.grad_splash);
            request.placeholder(R.drawable.grad_splash);
            request.into(target);
        } else if (screen.status.equals("Hide")) {
            final SharedPreferences sp = AppUtils.getPreferences(screen);
            final String dpIdLoad = sp.getString("sp_emp_id", null);
            final String emp_name = sp.getString("sp_emp_name", null);
            final String emp_contact = sp.getString("sp_emp_contact", null);
            final String emp_contact_status = sp.getString("sp_emp_contact_status", null);
            screen.handler.postDelayed(new SplashNavigator(screen, dpIdLoad, emp_name, emp_contact_status, emp_contact), 5000);
        } else if (screen.status.equals("Show")) {
            /*my_dialog*/
            final ViewGroup dialogView = (ViewGroup) screen.findViewById(android.R.id.content);
            final View customDialogView = LayoutInflater.from(screen.getApplicationContext()).inflate(R.layout.my_dialog, dialogView, false);
            /*create*/
            final AlertDialog.Builder builder = new AlertDialog.Builder(screen);
            builder.setView(customDialogView);
            final Dialog dialog = builder.create();
            dialog.show();
            dialog.setCancelable(false);
            /*create*/
            final TextView buttonOk = customDialogView.findViewById(R.id.buttonOk);
            final ProgressBar progressBar = customDialogView.findViewById(R.id.progress_bar);
            progressBar.setVisibility(View.GONE);
            buttonOk.setOnClickListener(new StartSplashTaskClickListener(screen));
        }
    }
    /*Base64-encodes the text, Base64-encodes each character of that again, then Base64-encodes the whole result*/
    public final String encode(String str) {
        String encoded = "";
        String newStr = Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
        for (int i = 0; i < newStr.length(); i++) {
            char c = (char) (newStr.charAt(i) % 256);
            encoded += Base64.encodeToString(Character.toString(c).getBytes(), Base64.NO_WRAP);
        }
        encoded = Base64.encodeToString(encoded.getBytes(), Base64.NO_WRAP);
        return encoded;
    }
    /*Reverses encode(): splits the outer layer on "==", decodes each part, then decodes the joined text*/
    public static String decode(String str) {
        String[] decode = new String(Base64.decode(str, Base64.NO_WRAP)).split("==");
        StringBuilder decodedMessage = new StringBuilder();
        for (String s : decode) {
            if (!s.isEmpty()) {
                decodedMessage.append(new String(Base64.decode(s + "==", Base64.NO_WRAP)));
            }
        }
        String decoded = decodedMessage.toString();
        String encoded = "";
        for (int i = 0; i < decoded.length(); i++) {
            int n = (decoded.charAt(i) + 256) % 256;
            encoded += (char) n;
        }
        encoded = new String(Base64.decode(encoded, Base64.NO_WRAP));
        return encoded;
    }
    public static boolean deleteRecursively(File directory) {
        boolean success = true;
        if (directory.isDirectory()) {
            String[] files = directory.list();
            for (int i = 0; i < files.length; i++) {
                boolean del = deleteRecursively(new File(directory, files[i]));
                if (del && success) {
                    success = true;
                } else {
                    success = false;
                }
            }
        } else {
            success = directory.delete();
        }
        return success;
    }
    @SuppressLint("StaticFieldLeak")
    public class DownloadApkTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        public Boolean doInBackground(String... strings) {
            final OkHttpClient client = new OkHttpClient.Builder().build();
            final Request.Builder builder = new Request.Builder();
            builder.url(appLink);
            final Request request = builder.build();
            try {
                final okhttp3.Call call = client.newCall(request);
                final okhttp3.Response executeRequest = call.execute();
                final float fileSize = executeRequest.body().contentLength();
                File file = new File(getExternalFilesDir(null), "PM1");
                if (!file.exists()) {
                    file.mkdirs();
                }
                final BufferedInputStream input = new BufferedInputStream(executeRequest.body().byteStream());
                File file2 = new File(file, "PMGames.apk");
                if (file2.exists()) {
                    file2.delete();
                }
                final String filePath = getExternalFilesDir(null) + "/PM1/PMGames.apk";
                OutputStream output = new FileOutputStream(filePath);
                byte[] data = new byte[8192];
                int count;
                float downloadedBytes = 0.0F;
                while ((count = input.read(data)) != -1) {
                    downloadedBytes = downloadedBytes + count;
                    output.write(data, 0, count);
                    int progress = (int) ((downloadedBytes / fileSize) * 100);
                    downloadDialog.setProgress(progress);
                }
                output.flush();
                input.close();
                input.close();
                executeRequest.body().close();
                final SharedPreferences sp = AppUtils.getPreferences(SplashScreen.this);
                final String dpIdLoad = sp.getString("sp_emp_id", null);
                if (AppUtils.isNotEmpty(dpIdLoad)) {
                    submitDpIdAndDownload(SplashScreen.this, dpIdLoad, file2);
                } else {
                    installApk(file2);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            downloadDialog = new ProgressDialog(SplashScreen.this);
            downloadDialog.setCancelable(false);
            downloadDialog.setMessage("Downloading...");
            downloadDialog.setIndeterminate(false);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            downloadDialog.show();
        }
        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            downloadDialog.setIndeterminate(false);
            downloadDialog.setMax(100);
            downloadDialog.setProgress(progress[0]);
            String msg = (progress[0] < 99) ? "Downloading..." : "Finishing...";
            downloadDialog.setMessage(msg);
        }
        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            downloadDialog.dismiss();
            if (result) {
                Toast.makeText(SplashScreen.this, "Install ...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(SplashScreen.this, "Error try again...", Toast.LENGTH_LONG).show();
            }
        }
    }
    public static void submitDpIdAndDownload(SplashScreen context, String dpIdLoad, File file2) {
        try {
            final CryptoHelper cryptoHelper = new CryptoHelper(context);
            final SharedPreferences sp2 = AppUtils.getPreferences(context);
            final String bearerToken = sp2.getString("sp_bearer_token", null);
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("dp_id", dpIdLoad);
            final String dataEnc = CryptoHelper.encode(cryptoHelper.encrypt(jsonObject.toString())).trim();
            context.apiService.logout(dataEnc, AppUtils.authHeader(bearerToken)).enqueue(new SplashEmpIdCallback(context, file2));
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
    public void installApk(File file) {
        final SharedPreferences sp = getSharedPreferences("my_app", 0);
        sp.edit().clear().commit();
        final Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final Uri apkUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
    public final void sendLocationInfo() {
        try {
            final SharedPreferences sp = AppUtils.getPreferences(SplashScreen.this);
            String empId = sp.getString("sp_emp_id", null);
            if (empId == null) {
                empId = "";
            }
            if (latitude == 0 || longitude == 0) {
                String locationData = sp.getString("sp_location", "");
                String[] coordinates = locationData.split(",");
                if (coordinates.length >= 2) {
                    String latitudeStr = coordinates[0].trim();
                    String longitudeStr = coordinates[1].trim();
                    latitude = Double.parseDouble(latitudeStr);
                    longitude = Double.parseDouble(longitudeStr);
                }
            }
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", "24.1");
            jsonObject.put("app", "playmatka");
            /*empId*/
            jsonObject.put("dp_id", empId);
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            jsonObject.put("geocity", city);
            jsonObject.put("geostate", state);
            jsonObject.put("geocountry", country);
            jsonObject.put("geopincode", postalCode);
            final String dataEnc = encode(jsonObject.toString()).trim();
            apiService.checkVersion2(dataEnc).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        final String result = (String) response.body();
                        try {
                            final String jData = decode(result).trim().trim();
                            handleConfigResponse(SplashScreen.this, jData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    AppUtils.showNetworkError(SplashScreen.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*encryptDecrypt*/
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }
}
