/*
 * Runs the forgot-password screen: send checks the typed mobile number, sendOtpRequest posts it
 * encrypted, and the decrypted reply goes to handleOtpResponse, which on success passes the
 * returned otp and dp_id to openOtpScreen for a second encrypted request. onCreate must run first,
 * because it creates the loading dialog helper and the ApiService that every request relies on.
 * The same CryptoHelper encrypt-then-encode step wraps each outgoing payload, and the shared
 * loading dialog is shown before each request.
 */
package com.pritador.project.pm;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import app.common.StringUtils;
import app.client.ViewModelHelper;
import app.network.ApiService;
import app.ui.CryptoHelper;
import app.ui.LoadingDialogHelper;
import app.ui.OtpRequestCallback;
import app.util.AppUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.pritador.game.seven.R;

import java.util.ArrayList;
import java.util.HashMap;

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

public class ForgetPassword extends AppCompatActivity {

    /**
     * Read in send and checked with isValidMobile, so it carries a mobile number rather than an
     * email.
     */
    public TextInputEditText emailField;
    public LoadingDialogHelper loadingHelper;
    public ApiService apiService;


    /**
     * Parses the decrypted reply; any parse error is only printed, so the user sees nothing in
     * that case.
     */
    public static void handleOtpResponse(ForgetPassword activity, String res) {
        try {

            JSONObject jsonObject = new JSONObject(res);
            // Code is compared as a string; optString yields an empty string when the key is
            // absent, so a missing code falls to the message toast.
            if (jsonObject.optString("Code").equals("200")) {
                // getString throws if dp_id is absent, which lands in the catch below and skips
                // openOtpScreen.
                activity.openOtpScreen(jsonObject.optString("opt"), jsonObject.getString("dp_id"));
            } else {
                // Prefixing with an empty string shows the message as plain text, and an empty
                // toast when no message key exists.
                Toast.makeText(activity, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendOtpRequest(String mobile) {
        try {
            loadingHelper.dialog.show();
            // The same CryptoHelper instance encrypts the request and later decrypts the reply
            // inside the callback.
            final CryptoHelper cryptoHelper = new CryptoHelper(this);
            final JSONObject requestObject = new JSONObject();
            requestObject.put("mobile", mobile);
            requestObject.put("app", "YOUR_APP_ID");
            // The JSON {mobile, app} is encrypted, encoded and trimmed before it becomes the
            // request body.
            apiService.forgetPassword(CryptoHelper.encode(cryptoHelper.encrypt(requestObject.toString())).trim())
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                loadingHelper.dismiss();
                                // A non-2xx status or a null body both end in the generic error
                                // toast.
                                if (response.isSuccessful() && response.body() != null) {
                                    String responseBody = response.body();
                                    try {
                                        // The body is decrypted and trimmed so that JSON parsing
                                        // in handleOtpResponse sees no stray whitespace.
                                        String decrypted = new String(cryptoHelper.decrypt(responseBody)).trim();
                                        handleOtpResponse(ForgetPassword.this, decrypted);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(ForgetPassword.this, "Something went Wrong!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(ForgetPassword.this, "Something went Wrong!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                loadingHelper.dismiss();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // On transport failure the dialog is dismissed before the network
                            // error is shown.
                            loadingHelper.dismiss();
                            t.printStackTrace();
                            AppUtils.showNetworkError(ForgetPassword.this);
                        }
                    });
        } catch (Exception e) {
            loadingHelper.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Sends {dp_id} encrypted to the logout endpoint with a bearer auth header; OtpRequestCallback
     * receives the otp and dpId along with the response.
     */
    public final void openOtpScreen(String otp, String dpId) {
        try {
            loadingHelper.dialog.show();
            final CryptoHelper cryptoHelper = new CryptoHelper(this);
            // The token is null when the preference was never stored.
            String token = AppUtils.getPreferences(this).getString("sp_bearer_token", null);
            final JSONObject requestObject = new JSONObject();
            requestObject.put("dp_id", dpId);
            String encodedPayload = CryptoHelper.encode(cryptoHelper.encrypt(requestObject.toString())).trim();
            apiService.logout(encodedPayload, AppUtils.authHeader(token)).enqueue(new OtpRequestCallback(this, otp, dpId));
        } catch (Exception e) {
            // The dialog is dismissed here only when building or sending the request throws.
            loadingHelper.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        getSupportActionBar().hide();
        emailField = findViewById(R.id.email_forgot_et);
        loadingHelper = new LoadingDialogHelper(this);

        // Init Retrofit
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Logging level NONE means no request or response bodies are logged.
        OkHttpClient.Builder logger = StringUtils.loggingClientBuilder(logging, HttpLoggingInterceptor.Level.NONE, logging);

        OkHttpClient client = logger.build();
        e_2 gson = new e_2(
                o_2.l,
                s8.c_2.IDENTITY,
                new HashMap<>(),
                false, false, false, true, false, true, false,
                x_2.DEFAULT,
                StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>())
        );
        xb.o_2.b_2 retrofitBuilder = StringUtils.retrofitBuilder("https://api.example/");
        yb.a_2 converterFactory = StringUtils.createConverterFactory(retrofitBuilder.d, ScalarsConverterFactory.create(), gson);
        retrofitBuilder.d.add(converterFactory);
        retrofitBuilder.c(client);
        retrofitBuilder.b();

        // The ApiService used by every request comes from ViewModelHelper's client.
        ApiService viewModel = ViewModelHelper.getClient(this).create(ApiService.class);
        apiService = viewModel;
    }

    /**
     * An empty field shows a toast; a non-empty value that fails isValidMobile returns without any
     * message.
     */
    public void send(View view) {
        final String emailTxt = StringUtils.getText(emailField);

        if (AppUtils.isNotEmpty(emailTxt)) {
            if (AppUtils.isValidMobile(emailTxt)) {
                loadingHelper.dialog.show();
                try {
                    sendOtpRequest(emailTxt);
                } catch (Exception ignored) {
                }
            }
        } else {
            Toast.makeText(this, "Fields Should Not be Empty!", Toast.LENGTH_SHORT).show();
        }
    }


}
