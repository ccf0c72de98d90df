/*
 * Lets a user set a new password for the account whose id arrives in the "id" intent extra.
 * conform checks the two fields locally, and then resetPassword sends the encrypted dp_id and
 * new_password together with the stored bearer token. handleResetResponse reads the decrypted
 * reply and returns to the sign-in screen on success. onCreate must run first because it creates
 * the loader and apiService that the request uses.
 */
package com.pritador.project.pm;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import s8.e_2;
import s8.x_2;

import u8.o_2;

import app.util.AppUtils;

import app.network.ApiService;

import app.client.ViewModelHelper;

import app.common.StringUtils;

public class ResetPassword extends AppCompatActivity {

    /**
     * This is null when the starting intent has no "id" extra, and conform then refuses to send.
     */
    public String userId;
    public TextInputEditText newPasswordEt;
    public TextInputEditText confirmPasswordEt;
    public ProgressDialog progressDialog;

    public ApiService apiService;
    public LoadingDialogHelper loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);

        getSupportActionBar().hide();

        loader = new LoadingDialogHelper(this);

        userId = getIntent().getStringExtra("id");

        newPasswordEt = findViewById(R.id.create_password_et_reset);
        confirmPasswordEt = findViewById(R.id.conform_password_et_reset);

        // The client's logging interceptor is set to level NONE, so no traffic is logged;
        // apiService itself is created from ViewModelHelper.getClient below.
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


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Reset Password!.......");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    }

    /**
     * Button handler whose checks run in a fixed order, showing the first failure as a snackbar:
     * network, then length, then match, then a non-empty id. For example, "abc12" fails the length
     * test (5 < 6) before the fields are compared, and "abcdef" with confirmation "abcdeg" passes
     * the length test but reports a mismatch.
     */
    public void conform(View view) {

        String Password = StringUtils.getText(newPasswordEt);
        String Confirm_Password = StringUtils.getText(confirmPasswordEt);

        try {
            String msg = "";
            if (AppUtils.isNetworkAvailable(this.getApplicationContext())) {

                // Only the new password's length is checked, and the confirmation must then equal
                // it exactly.
                if (Password.length() >= 6) {
                    if (Password.equals(Confirm_Password)) {

                        if (AppUtils.isNotEmpty(userId)) {
                            resetPassword(userId, Password);
                        } else {
                            msg = "Something went Wrong!";
                            Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        msg = "MisMatch Password!";
                        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
                    }

                } else {
                    msg = "Password Length Is Minimum 6 Character";
                    Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
                }

            } else {
                msg = "Please Check Network!";
                Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Repeats the network and id checks; if either fails it returns without showing the loader or
     * any message.
     */
    public final void resetPassword(String dpid, String password) {

        try {
            boolean netStatus = AppUtils.isNetworkAvailable(this.getApplicationContext());
            if (netStatus) {

                if (AppUtils.isNotEmpty(dpid)) {
                    // The loader is shown before the request is queued, and each callback path
                    // below dismisses it.
                    loader.dialog.show();

                    CryptoHelper cryptoHelper = new CryptoHelper(this);
                    JSONObject reqObject = new JSONObject();
                    reqObject.put("dp_id", dpid);
                    reqObject.put("new_password", password);

                    SharedPreferences appPreferences = AppUtils.getPreferences(this);
                    // The token is null if no login has stored one, and it is passed to authHeader
                    // as it is.
                    String token = appPreferences.getString("sp_bearer_token", null);

                    // The request body is the JSON text encrypted, then encoded to a string and
                    // trimmed, and the same cryptoHelper later decrypts the reply.
                    apiService.resatePassword(CryptoHelper.encode(cryptoHelper.encrypt(reqObject.toString())).trim(),
                            AppUtils.authHeader(token))
                            .enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    try {
                                        loader.dismiss();
                                        if (response.isSuccessful()) {
                                            String res = response.body();
                                            if (res != null) {
                                                try {
                                                    // A decryption failure lands in the inner catch and
                                                    // shows the generic error instead of the server
                                                    // message.
                                                    handleResetResponse(new String(cryptoHelper.decrypt(res)).trim());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ResetPassword.this, "Something went Wrong!", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(ResetPassword.this, "Something went Wrong!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(ResetPassword.this, "Something went Wrong!", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    loader.dismiss();
                                    AppUtils.showNetworkError(ResetPassword.this);
                                }
                            });
                }
            }
        } catch (Exception e) {
            // Reached when building the JSON or encrypting it throws, and no message is shown.
            loader.dismiss();
        }
    }

    private void handleResetResponse(String resBody) {
        try {
            final JSONObject responseObject = new JSONObject(resBody);
            // optString turns a numeric 200 into "200", so a number or a string both match; a
            // missing Code gives "" and takes the else branch.
            String code = responseObject.optString("Code");
            if (code.equals("200")) {
                Toast.makeText(this, "Your password has successfully changed", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, Sign_in.class));
                // finishAffinity closes this task's stack of activities, so Back from sign-in does
                // not return to the reset flow.
                finishAffinity();
            } else {
                // A reply with no message shows an empty toast.
                Toast.makeText(this, "" + responseObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }
}
