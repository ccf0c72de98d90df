/*
 * Sign-in screen that checks the typed mobile number and password. login then builds a JSON
 * request with device identifiers, encrypts it, sends it and hands the reply to LoginCallback. The
 * status field travels in that request: it starts as "No", and DeviceConflictListener sets it to
 * "Yes" before calling login again after a device-conflict warning. onCreate also asks for the
 * password-length setting through PasswordLengthCallback while the loader shows.
 */
package com.pritador.project.pm;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.pritador.game.seven.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.CryptoHelper;
import app.ui.LoadingDialogHelper;
import app.ui.PasswordLengthCallback;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONObject;

import retrofit2.converter.scalars.ScalarsConverterFactory;
import s8.e_2;
import s8.x_2;

import u8.o_2;

import app.util.AppUtils;

import app.network.ApiService;

import app.common.StringUtils;

import p9.TokenStore;

import app.client.ViewModelHelper;

public class Sign_in extends AppCompatActivity {
    public TextInputEditText emailEt;
    public TextInputEditText passwordEt;
    /**
     * Sent as the "status" field of every login request; once set to "Yes" it stays "Yes" for this
     * activity instance.
     */
    public String status = "No";

    public ApiService apiService;
    public LoadingDialogHelper loader;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_sign_in);
        getSupportActionBar().hide();

        emailEt = findViewById(R.id.sign_in_email_et);
        passwordEt = findViewById(R.id.sign_in_password_et);

        loader = new LoadingDialogHelper(this);
        HttpLoggingInterceptor log = new HttpLoggingInterceptor();
        OkHttpClient.Builder httpClient = StringUtils.loggingClientBuilder(log,
                HttpLoggingInterceptor.Level.NONE, log);
        OkHttpClient client = httpClient.build();
        o_2 excluder = o_2.l;

        x_2 longPolicy = x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        e_2 gson = new e_2(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false,
                longPolicy, factories);

        xb.o_2.b_2 retrofitBuilder = StringUtils.retrofitBuilder("https://backend.example/");
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        yb.a_2 gsonFactory = StringUtils.createConverterFactory(retrofitBuilder.d, scalarsFactory, gson);
        retrofitBuilder.d.add(gsonFactory);
        retrofitBuilder.c(client);
        retrofitBuilder.b();
        apiService = ViewModelHelper.getClient(this)
                .create(ApiService.class);
        // The loader goes up before the password-length request, whose reply goes to
        // PasswordLengthCallback with this activity.
        loader.dialog.show();
        apiService.getPasswordLength().enqueue(new PasswordLengthCallback(this));

    }

    /**
     * Button handler that checks network, then that both fields are non-empty, then that the
     * username is a valid mobile number, and shows the first failing message as a snackbar.
     */
    public void Login_sign_in(View paramView) {
        String Email = StringUtils.getText(this.emailEt);
        String Password = StringUtils.getText(this.passwordEt);

        try {
            String str = "";
            boolean netStatus = AppUtils.isNetworkAvailable(this.getApplicationContext());
            if (netStatus) {

                if (AppUtils.isNotEmpty(Email, Password)) {
                    // Despite the variable name, the username field must hold a mobile number.
                    boolean email_status = AppUtils.isValidMobile(Email);
                    if (email_status) {
                        login(Email, Password);
                    } else {
                        str = "PLEASE ENTER VALID MOBILE";
                        Snackbar.make(paramView, str, Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    str = "FIELDS CAN'T BE EMPTY!!";
                    Snackbar.make(paramView, str, Snackbar.LENGTH_LONG).show();
                }
            } else {
                str = "PLEASE CHECK INTERNET!";
                Snackbar.make(paramView, str, Snackbar.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DeviceConflictListener also calls this method with the credentials kept in LoginCallback,
     * which skips the field checks in Login_sign_in.
     */
    public final void login(String str, String paramString2) {
        try {
            loader.dialog.show();

            String deviceMAC = AppUtils.getMacId(this);
            String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            String firebase_token = TokenStore.getInstance(this).getToken();

            CryptoHelper cryptoHelper = new CryptoHelper(this);
            try {
                // The Android id is not checked here; if it is null, JSONObject.put leaves
                // deviceid out of the request. A missing MAC or Firebase token stops the request
                // with a toast.
                boolean netStatus = AppUtils.isNotEmpty(str, paramString2,
                        deviceMAC, firebase_token);
                if (netStatus) {
                    JSONObject localJSONObject = new JSONObject();
                    localJSONObject.put("username", str);
                    localJSONObject.put("password", paramString2);
                    localJSONObject.put("version", "24.1");
                    localJSONObject.put("app", "playmatka");
                    localJSONObject.put("macid", deviceMAC);
                    localJSONObject.put("status", status);
                    localJSONObject.put("deviceid", android_id);
                    localJSONObject.put("firebase_token", firebase_token);

                    // The body is the JSON encrypted, encoded to a string and trimmed; the same
                    // cryptoHelper goes to LoginCallback to decrypt the reply.
                    apiService.login(CryptoHelper.encode(cryptoHelper.encrypt(localJSONObject.toString())).trim())
                            .enqueue(
                                    new LoginCallback(this, cryptoHelper, str, paramString2)
                            );

                } else {
                    loader.dismiss();
                    Toast.makeText(Sign_in.this, "Something Went Wrong!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Both catches only dismiss the loader, so an exception leaves the user with no
                // message.
                loader.dismiss();
            }
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    public void forget_password(View paramView) {
        // The sign-in screen stays on the back stack here, unlike sign_up, which finishes it.
        startActivity(new Intent(this, ForgetPassword.class));
    }

    public void onBack(View paramView) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and closes this screen instead of following the back
        // stack.
        onBack(null);
    }

    public void sign_up(View paramView) {
        startActivity(new Intent(this, Sign_Up.class));
        finish();
    }

}
