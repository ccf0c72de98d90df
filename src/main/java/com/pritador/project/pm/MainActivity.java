package com.pritador.project.pm;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.client.ViewModelHelper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;
import com.pritador.game.seven.R;

import app.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.ApiService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.ui.DeeplinkResponseCallback;
import app.ui.ContactUsCallback2;
import app.ui.CryptoHelper;
import app.ui.LoadingDialogHelper;
import app.ui.MenuPermissionCallback;

    /**
     * Landing screen with sign-in and sign-up buttons. It fetches the menu tabs, the contact
     * number and the screen data when it starts.
     */
    public class MainActivity extends AppCompatActivity {

        // ImageView for the main background image
        public ImageView backgroundImage;
        // ImageView for the call button
        public ImageView callImage;
        // API service interface for making network requests
        public ApiService apiService;
        // Helper for showing/dismissing loader
        public LoadingDialogHelper loader;
        /**
         * Starts empty and is filled by ContactUsCallback2. Until that reply arrives, the WhatsApp
         * link carries only "+".
         */
        public String phoneNumber = "";

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Call the superclass implementation to handle any framework-level setup
            super.onCreate(savedInstanceState);

            // Set the content view to the activity's layout (activity_main.xml)
            setContentView(R.layout.activity_main);
            getSupportActionBar().hide();
            loader = new LoadingDialogHelper(this);
            // Find the background ImageView by its ID in the layout
            backgroundImage = findViewById(R.id.ivMainBg);

            // Find the call ImageView by its ID in the layout
            callImage = findViewById(R.id.txt_call);

            // Logging interceptor for debugging HTTP requests and responses
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // This client logs full request and response bodies, unlike the other screens, which
            // log nothing.
            OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(
                    loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
            OkHttpClient client = clientBuilder.build();

            // Gson setup used by the converter factory
            Excluder excluder = Excluder.DEFAULT;
            LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
            FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
            HashMap instanceCreators = new HashMap<>();
            ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
            Gson gson = new GsonBuilder().setLenient().create();

            // Prepare the Retrofit builder with the base URL,
            // the scalar and Gson converters and the HTTP client
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://backend.example/");
            ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
            GsonConverterFactory gsonFactory = StringUtils.createConverterFactory(builder.converterFactories(), scalarsFactory, gson);
            builder.converterFactories().add(gsonFactory);
            builder.client(client);
            builder.build();

            // All three requests below use this service, not the local builder above.
            apiService = ViewModelHelper.getClient(this).create(ApiService.class);

            // Three independent requests share one loader. Any one failure or reply may hide the
            // loader for all of them.
            try {
                // Show the loading dialog before starting the API call
                loader.dialog.show();
                CryptoHelper c = new CryptoHelper(this);
                JSONObject jsonObject = new JSONObject();
                // Each endpoint expects the app name under a different key: "app", "app_name" or
                // "appname". Keep the keys as they are.
                jsonObject.put("app", "playmatka");
                // Request the top menu tabs
                apiService.topmenuTabs(CryptoHelper.encode(
                        c.encrypt(jsonObject.toString())).trim())
                        .enqueue(new MenuPermissionCallback(this, c));
            } catch (Exception e) {
                // Dismiss the loading dialog if an exception occurs
                loader.dismiss();
            }

            try {
                // Show the loading dialog before starting the API call
                loader.dialog.show();
                CryptoHelper c = new CryptoHelper(this);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("app_name", "playmatka");
                // Request the contact number
                apiService.contactNumber(CryptoHelper.encode(
                        c.encrypt(jsonObject.toString())).trim())
                        .enqueue(new ContactUsCallback2(this, c));
            } catch (Exception e) {
                // Dismiss the loading dialog if an exception occurs
                loader.dismiss();
            }


            try {
                // Show the loading dialog before starting the API call
                loader.dialog.show();
                CryptoHelper c = new CryptoHelper(this);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appname", "playmatka");
                // Request the app screen data
                apiService.appScreen(CryptoHelper.encode(
                        c.encrypt(jsonObject.toString())).trim())
                        .enqueue(new DeeplinkResponseCallback(this, c));
            } catch (Exception e) {
                // Dismiss the loading dialog if an exception occurs
                loader.dismiss();
            }
        }

        /**
         * Launch the Sign In activity.
         */
        public void SignIn(View view) {
            // Starting sign_in
            Intent intent = new Intent(MainActivity.this, Sign_in.class);
            startActivity(intent);
            // The landing screen is finished, so pressing back from sign-in does not return here.
            finish();
        }

        /**
         * Launch the Sign Up activity.
         */
        public void SignUp(View view) {
            Intent s = new Intent(MainActivity.this, Sign_Up.class);
            startActivity(s);
            finish();
        }

        /**
         * Opens a WhatsApp chat with the fetched contact number. The package check throws
         * NameNotFoundException when WhatsApp is missing, which shows the toast instead.
         */
        public void contactUs(View view) {
            // For example, phoneNumber "911234567890" gives ".../send?phone=+911234567890".
            String url = "https://api.whatsapp.com/send?phone=" + "+" + phoneNumber;
            try {
                PackageManager pm = getPackageManager();
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                Intent sendIntent = new Intent("android.intent.action.VIEW");
                sendIntent.setPackage("com.whatsapp");
                sendIntent.setData(Uri.parse(url));
                startActivity(sendIntent);
            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
