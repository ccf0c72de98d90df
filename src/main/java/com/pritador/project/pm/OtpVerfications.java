/*
 * Drives the four-box OTP screen. onCreate reads the phone and origin from the intent, starts a
 * two-minute resend countdown, optionally asks the server to send a code, and posts stored bank
 * details when all of them are present. Digits arrive by typing, with focus moving to the next
 * box, through onOtpChanged, or through the SMS hook e, which also presses submit. send joins the
 * boxes and calls verifyOtp, whose encrypted reply either routes through navigateAfterVerify by
 * the origin value or shows the server's message. The apiService, loader and phone fields set in
 * onCreate are shared by all these paths.
 */
package com.pritador.project.pm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.client.ViewModelHelper;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;
import com.pritador.game.seven.R;

import app.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.ApiService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import swarajsaaj.smscodereader.receivers.OtpReader;

import app.ui.CryptoHelper;
import app.ui.LoadingDialogHelper;
import app.ui.OtpCountdownTimer;
import app.ui.OtpVerifyCallback;

import app.util.AppUtils;

// Activity to handle OTP verification for account security
    public class OtpVerfications extends AppCompatActivity implements fc.a_2, OTPEditText.OtpListener {

        /**
         * Assigned in onCreate; every request here goes through it, so it must exist before
         * sendOtp or verifyOtp run.
         */
        public ApiService apiService;

        // Loader view from helper
        public LoadingDialogHelper loader;

        // Phone number being verified
        public String  phone;

        /**
         * Clicked from code by e once an SMS code has filled the boxes.
         */
        public ImageView submitButton;
        /**
         * Disabled at start and again after each resend reply; this class never enables it again.
         */
        public TextView resendLabel;
        /**
         * Made visible after each resend reply.
         */
        public TextView timerLabel;

        // Views for OTP input digits
        public EditText otpOne, otpTwo, otpThree, otpFour;

        /**
         * Origin taken from the "from" extra: navigateAfterVerify handles 1 and 2, and the default
         * 0 falls to its error branch.
         */
        public int fromScreen = 0;

        // Handle UI behavior after OTP success based on origin screen
        public static void navigateAfterVerify(OtpVerfications ctx) {
            // Only cases 1 and 2 can reach finish at the end; every other path returns early and
            // keeps this screen open.
            switch (ctx.fromScreen) {

                // Removes the stored employee id with apply, then opens sign-in with CLEAR_TOP and
                // NEW_TASK so activities above it in the stack are cleared.
                case 1:
                    // Clear the stored id and return to sign-in
                    SharedPreferences.Editor editor = AppUtils.getPreferences(ctx).edit();
                    editor.remove("sp_emp_id");
                    editor.apply();
                    Intent r = new Intent(ctx, Sign_in.class);
                    r.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    r.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(r);
                    break;
                // Needs the "id" extra; without it the method returns before finish and the user
                // stays here.
                case 2:
                    // Continue to the password reset screen
                    String id = ctx.getIntent().getStringExtra("id");
                    System.out.println("id" + id);
                    if (!AppUtils.isNotEmpty( id)) {
                        Toast.makeText(ctx, "SomeThing Went Wrong!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent resetP = new Intent(ctx, ResetPassword.class);
                    resetP.putExtra("id", id);
                    ctx.startActivity(resetP);
                    break;
                // Any other value, including 0 when the extra was absent, shows an error and does
                // not close the screen.
                default:

                    Toast.makeText(ctx, "Error!", Toast.LENGTH_SHORT).show();
                    return;
            }
            ctx.finish();
        }

        // Request backend to send OTP
        public final void sendOtp(String phone) {
            // The guard receives the constant app name together with the phone; if it fails,
            // nothing is sent and no loader appears.
            if (AppUtils.isNotEmpty("playmatka", phone)) {

                try {
                    loader.dialog.show();

                    CryptoHelper c = new CryptoHelper(this);
                    JSONObject jsonObject = new JSONObject();

                    // Payload keys app and mobile are encrypted with c, encoded and trimmed like
                    // every request body in this class.
                    jsonObject.put("app", "playmatka");
                    jsonObject.put("mobile", phone);

                    apiService.resendOtp(CryptoHelper.encode(c.encrypt(jsonObject.toString())).trim())
                            .enqueue(new Callback<String>() {

                                // The body is not inspected, so any reply, successful or not,
                                // hides the loader and restarts the resend lock; 120000 ms in 1000
                                // ms steps is 120 ticks, or two minutes.
                                @Override
                                public void onResponse(final Call<String> call, final Response<String> response) {
                                    loader.dismiss();

                                    timerLabel.setVisibility(View.VISIBLE);
                                    resendLabel.setEnabled(false);
                                    resendLabel.setTextColor(getResources().getColor(R.color.gray));
                                    new OtpCountdownTimer(OtpVerfications.this, 120000L, 1000L).start();
                                }

                                // A transport failure only hides the loader and shows the network
                                // error; the countdown and labels are left unchanged.
                                @Override
                                public void onFailure(final Call<String> call, final Throwable t) {
                                    loader.dismiss();
                                    AppUtils.showNetworkError(OtpVerfications.this);
                                }
                            });
                } catch (Exception e) {
                    // Reached only if building or enqueuing throws; the loader shown above is
                    // hidden.
                    loader.dismiss();
                }
            }
        }

        /**
         * send makes the same non-empty check before calling, so from there this guard already
         * holds.
         */
        public final void verifyOtp(String otp, String phone) {
            if (!AppUtils.isNotEmpty(otp, phone)) {
                return;
            }

            try {
                loader.dialog.show();

                CryptoHelper c = new CryptoHelper(this);
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("mobile", phone);
                jsonObject.put("otp", otp);
                jsonObject.put("app", "playmatka");

                // The same CryptoHelper c encrypts the request and, captured by the callback,
                // decrypts the reply.
                apiService.otpVerification(CryptoHelper.encode(
                                c.encrypt(jsonObject.toString())).trim())
                        .enqueue(new Callback<String>() {

                            @Override
                            public void onResponse(final Call<String> call, final Response<String> response) {
                                loader.dismiss();

                                if (response.isSuccessful() && response.body() != null) {
                                    try {
                                        String str;

                                            // The decrypted bytes become a String that is trimmed
                                            // before parsing; a missing or non-numeric Code makes
                                            // getInt throw, which lands in the catch and shows the
                                            // generic toast.
                                            str = new String(c.decrypt(response.body()));

                                            JSONObject jsonObject1 = new JSONObject(str.trim());
                                            // Code 200 marks the contact as active before
                                            // navigating. Code 401 shows the server's message. Any
                                            // other code does nothing after the loader is hidden.
                                            // An unsuccessful or unreadable reply shows an error.
                                            if (jsonObject1.getInt("Code") == 200) {
                                                // apply updates the in-memory preferences at once
                                                // and writes to disk later, so a screen opened by
                                                // navigateAfterVerify already reads Active.
                                                SharedPreferences.Editor editor = AppUtils.getPreferences(OtpVerfications.this).edit();
                                                editor.putString("sp_emp_contact_status", "Active");
                                                editor.apply();

                                                OtpVerfications.navigateAfterVerify(OtpVerfications.this);

                                            } else if (jsonObject1.getInt("Code") == 401) {
                                                AppUtils.showToast(OtpVerfications.this, jsonObject1.getString("message"), Toast.LENGTH_SHORT);

                                            }
                                    } catch (Exception e2) {
                                        // Covers decrypt and parse errors, shown as the same toast
                                        // as an unsuccessful reply.
                                        e2.printStackTrace();
                                        Toast.makeText(OtpVerfications.this, "SomeThing Went Wrong!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(OtpVerfications.this, "SomeThing Went Wrong!", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(final Call<String> call, final Throwable t) {
                                loader.dismiss();
                                AppUtils.showNetworkError(OtpVerfications.this);
                            }
                        });
            } catch (Exception e) {
                loader.dismiss();
            }
        }

        // Handle SMS auto-fill of OTP (4 digits)
        @Override
        public void e(final String sms) {
            // The empty alternative lets the group match at any position, so this finds the first
            // four consecutive digits anywhere; for example "Code 98765 sent" yields 9876.
            Pattern p = Pattern.compile("(|^)\\d{4}");
            Matcher m = p.matcher(sms);
            String code = null;
            if (m.find()) {
                code = m.group(0);
            }
            // With no match, code stays null and the method returns; a match always has four
            // characters, so the charAt calls below stay in range.
            if (!AppUtils.isNotEmpty(code)) return;
            // Setting each box fires its watcher, which moves focus along the row.
            otpOne.setText(String.valueOf(code.charAt(0)));
            otpTwo.setText(String.valueOf(code.charAt(1)));
            otpThree.setText(String.valueOf(code.charAt(2)));
            otpFour.setText(String.valueOf(code.charAt(3)));
            // The cursor ends after the last digit; the click that follows starts verification
            // with no tap from the user.
            otpFour.setSelection(otpFour.length());

            // Click the button after filling OTP
            submitButton.performClick();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_otp_verfications);
            // Set on every creation, so the newest instance replaces any earlier one in these
            // static fields of OtpReader.
            OtpReader.a = OtpVerfications.this;
            OtpReader.b = "HCONSL";
            getSupportActionBar().hide();

            // Resend and timer labels and the submit button
            resendLabel = findViewById(R.id.lblResend);
            timerLabel = findViewById(R.id.lblTimer);
            submitButton = findViewById(R.id.submitOtp);
            // The resend label starts disabled; the countdown started next runs 120000 ms in 1000
            // ms ticks.
            resendLabel.setEnabled(false);

            // Start 2-minute countdown immediately when page opens
            new OtpCountdownTimer(this, 120000L, 1000L).start();

            // Get extras passed to this activity
            phone = getIntent().getStringExtra("phone");
            // A missing "from" extra gives 0, which navigateAfterVerify treats as an error.
            fromScreen = getIntent().getIntExtra("from", 0);
            // The app and id values are read and dropped here; navigateAfterVerify reads id from
            // the intent again when it needs it.
            getIntent().getStringExtra("app");
            getIntent().getStringExtra("id");
            // When true, a fresh code is requested once apiService is built below.
            boolean sendOtp = getIntent().getBooleanExtra("sendOtp", false);

            // Loading dialog helper
            loader = new LoadingDialogHelper(this);
            System.out.println("from" + fromScreen);

            // Initialize OTP digit input fields
            otpOne = findViewById(R.id.otp_one);
            otpTwo = findViewById(R.id.otp_two);
            otpThree = findViewById(R.id.otp_three);
            otpFour = findViewById(R.id.otp_four);

            // Phone TextView
            TextView textPhone = findViewById(R.id.text_phone);

            // Logging interceptor for HTTP requests and responses
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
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

            Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://backend.example/");
            ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
            GsonConverterFactory gsonFactory = StringUtils.createConverterFactory(builder.converterFactories(), scalarsFactory, gson);
            builder.converterFactories().add(gsonFactory);
            builder.client(client);
            builder.build();

            apiService = ViewModelHelper.getClient(this).create(ApiService.class);

            // sendOtp uses apiService and loader, so this call must stay after both are assigned.
            if (sendOtp) {
                sendOtp(phone);
            }

            try {
                SharedPreferences prefs = AppUtils.getPreferences(this);
                // Empty-string defaults make the check below skip the update when any bank field
                // was never saved; the token defaults to null and is passed to authHeader
                // unchanged.
                final String empId = prefs.getString("sp_emp_id", "");
                final String accountHolderName = prefs.getString("sp_account_holder_name", "");
                final String accountNumber = prefs.getString("sp_account_number", "");
                final String ifscCode = prefs.getString("sp_ifsc_code", "");
                final String bankName = prefs.getString("sp_bank_name", "");
                String bearerToken = prefs.getString("sp_bearer_token", null);

                // The loader shows and the bank details are posted only when all five values are
                // non-empty; the reply goes to OtpVerifyCallback.
                if (AppUtils.isNotEmpty(empId, accountHolderName, accountNumber, ifscCode, bankName)) {
                    loader.dialog.show();

                    CryptoHelper c = new CryptoHelper(this);
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("dp_id", empId);
                    jsonObject.put("account_holder_name", accountHolderName);
                    jsonObject.put("account_number", accountNumber);
                    jsonObject.put("ifsc_code", ifscCode);
                    jsonObject.put("bank_name", bankName);

                    apiService.updateBankDetails(
                                    CryptoHelper.encode(
                                            c.encrypt(jsonObject.toString())).trim(),
                                    AppUtils.authHeader(bearerToken))
                            .enqueue(new OtpVerifyCallback(this));
                }
            } catch (Exception e) {
                // Hides the loader if building or enqueuing the bank request throws.
                loader.dismiss();
            }

            // Auto-move cursor between OTP input boxes
            otpOne.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (otpOne.getText().toString().length() == 1) {
                        otpTwo.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(final Editable editable) {

                }
            });

            otpTwo.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (otpTwo.getText().toString().length() == 1) {
                        otpThree.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(final Editable editable) {
                }
            });

            otpThree.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (otpThree.getText().toString().length() == 1) {
                        otpFour.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(final Editable editable) {
                }
            });
        }

        /**
         * Each box is trimmed and joined, so a blank box only shortens the result, for example 1,
         * 2, blank, 4 gives 124; no length check happens here.
         */
        public void send(View view) {
            // Combine all 4 OTP digits into a single string
            String otp = otpOne.getText().toString().trim() +
                    otpTwo.getText().toString().trim() +
                    otpThree.getText().toString().trim() +
                    otpFour.getText().toString().trim();
            // The default text covers the offline case; it is replaced only when online with an
            // empty OTP or phone, and a started verification returns before any snackbar.
            String text = "Please Check internet connection!";
            if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                if (AppUtils.isNotEmpty(otp, phone)) {
                    try {
                        // The loader is shown here and again inside verifyOtp; an exception is
                        // only printed, with no message to the user.
                        loader.dialog.show();
                        verifyOtp(otp,phone);
                        return;
                    } catch (final Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    text = "Please enter otp";
                }
            }
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
        }

        // Fill the digit boxes with a 4-digit OTP
        @Override
        public void onOtpChanged(final String otp) {
            // Only a value of exactly four characters is spread over the boxes; unlike e, this
            // method does not press submit.
            if (otp == null || otp.length() != 4) return;

            otpOne.setText(String.valueOf(otp.charAt(0)));
            otpTwo.setText(String.valueOf(otp.charAt(1)));
            otpThree.setText(String.valueOf(otp.charAt(2)));
            otpFour.setText(String.valueOf(otp.charAt(3)));

            otpFour.setSelection(otpFour.length());
        }

        /**
         * Without a phone or a network connection the tap is ignored and no message appears.
         */
        public void resend_coded(View view) {
            if (AppUtils.isNotEmpty(phone) && AppUtils.isNetworkAvailable(getApplicationContext())) {
                try {
                    sendOtp(phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
