/*
 * Runs a screen for bank details and Aadhaar KYC. It fills in saved bank fields, asks the server
 * which sections to show, then checks bank details, a UPI id and an Aadhaar OTP through encrypted
 * requests. Each request puts its fields in a JSONObject, encrypts and encodes it with a new
 * CryptoHelper, and sends it through apiService with the loader shown. Each reply is decrypted and
 * its macid compared before its Code or status is read. The flags detailsVerified, upiVerified and
 * kycPending are shared by the callbacks and the static handle methods, and checkKycStatus acts
 * only once both verification flags are true. Each of the three checks has an attempt counter in
 * SharedPreferences: after three tries its controls are locked, and the lock is lifted fifteen
 * minutes later.
 */
package com.pritador.project.pm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.pritador.game.seven.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.client.ViewModelHelper;

import app.common.StringUtils;

import app.network.ApiService;

import app.ui.AadhaarVerifyCallback;
import app.ui.BankDetailsCallback;
import app.ui.BankDetailsCallback2;
import app.ui.BankDetailsCallback3;
import app.ui.BankDetailsCallback4;
import app.ui.BankDetailsDashboardClickListener;
import app.ui.BankDetailsNameCallback;
import app.ui.CryptoHelper;
import app.ui.LoadingDialogHelper;
import app.ui.MacMismatchEvent;
import app.ui.OtpCountDownTimer2;

import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import s8.x_2;

import swarajsaaj.smscodereader.receivers.OtpReader;

import u8.o_2;

/**
 * Two entry points fill aadhaarOtpInput with a six-digit code: e(String) pulls it out of a message
 * text, and onOtpEntered takes it already extracted.
 */
public class ActivityBankDetails extends BaseActivity implements fc.a_2, OTPEditText.OnOtpEnteredListener {
    public static final int DEFAULT_OFFSET = 0;
    public LinearLayout kycLayout;
    public LinearLayout bankVerifySupportLayout;
    public LinearLayout upiLayout;
    public LinearLayout upiVerifySupportLayout;
    public LinearLayout aadhaarLayout;
    public TextInputEditText nameInput;
    public TextInputEditText accountNumberInput;
    public TextInputEditText ifscInput;
    public TextInputEditText bankNameInput;
    public TextInputEditText aadhaarInput;
    public TextInputEditText aadhaarOtpInput;
    public TextInputEditText upiInput;
    public TextView kycText;
    public TextView aadhaarOtpTimerText;
    public TextView contactSupportText;
    public TextView bankVerifySupportText;
    public TextView upiVerifySupportText;
    public TextView aadhaarVerifyButton;
    public TextView submitButton;
    public TextView verifyBankButton;
    public TextView verifyUpiButton;
    public WebView webView;
    public RadioButton cameraFrontRadio;
    public RadioButton cameraBackRadio;
    public RadioButton galleryFrontRadio;
    public RadioButton galleryBackRadio;
    public Uri cameraFrontUri;
    public Uri cameraBackUri;
    public String clientId;
    /**
     * loadBankDetails and the static handlers set these flags. checkKycStatus returns early unless
     * detailsVerified and upiVerified are both true. Each attempt lock applies only while its
     * matching flag is false.
     */
    public boolean kycPending, detailsVerified, upiVerified;
    public ApiService apiService;
    /**
     * Shown before each request. It is hidden in each response and failure callback, and in the
     * catch block when building the request throws.
     */
    public LoadingDialogHelper loader;
    /**
     * onCreate replaces this with the stored sp_emp_id, which may be null. loadBankDetails and
     * saveBankDetails send this field; the other requests read sp_emp_id from preferences again.
     */
    public String employeeId = "";

    /**
     * Holds whichever hint dialog was shown last, so its OK button can dismiss it. The Aadhaar and
     * UPI hints share this field.
     */
    public AlertDialog alertDialog;
    /**
     * Each hint flag starts true and is cleared on the first touch of its field, so each hint
     * dialog appears at most once for each activity instance.
     */
    public boolean upiHintShown = true;
    public boolean aadhaarHintShown = true;

    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);

        // Puts this activity and a fixed string into OtpReader's static fields before any view is
        // bound.
        OtpReader.a = this;
        OtpReader.b = "ADHAAR";

        getSupportActionBar().hide();

        loader = new LoadingDialogHelper(this);

        nameInput = findViewById(R.id.txtName);
        accountNumberInput = findViewById(R.id.txtAcNo);
        ifscInput = findViewById(R.id.txtIfsc);
        bankNameInput = findViewById(R.id.txtBankName);

        // Pre-fill from SharedPreferences
        SharedPreferences prefs = AppUtils.getPreferences(this);
        // An empty default means nothing is stored. Each non-empty value is shown and its field
        // disabled so it cannot be edited. These setText calls run before the IFSC watcher is
        // attached below, so a filled-in eleven-character code does not start the bank-name
        // lookup.
        String holderName = prefs.getString("sp_account_holder_name", "");
        String acNum = prefs.getString("sp_account_number", "");
        String ifsc = prefs.getString("sp_ifsc_code", "");
        String bName = prefs.getString("sp_bank_name", "");

        if (!holderName.isEmpty()) {
            nameInput.setText(holderName);
            nameInput.setEnabled(false);
        }
        if (!acNum.isEmpty()) {
            accountNumberInput.setText(acNum);
            accountNumberInput.setEnabled(false);
        }
        if (!ifsc.isEmpty()) {
            ifscInput.setText(ifsc);
            ifscInput.setEnabled(false);
        }
        if (!bName.isEmpty()) {
            bankNameInput.setText(bName);
            bankNameInput.setEnabled(false);
        }
        aadhaarInput = findViewById(R.id.txtAadhaarNumber);
        aadhaarOtpInput = findViewById(R.id.txtAadhaarVerifyOtp);

        upiInput = findViewById(R.id.txtUpiId);
        kycLayout = findViewById(R.id.llKYC);
        bankVerifySupportLayout = findViewById(R.id.llBankDetailsVerifySupport);
        upiLayout = findViewById(R.id.llUpi);
        upiVerifySupportLayout = findViewById(R.id.llUpiVerifySupport);
        aadhaarLayout = findViewById(R.id.llBankDetailsAadhaar);
        kycText = findViewById(R.id.tvKyc);
        contactSupportText = findViewById(R.id.tvContactSupport);
        bankVerifySupportText = findViewById(R.id.tvBankDetailsVerifySupport);
        upiVerifySupportText = findViewById(R.id.tvUpiVerifySupport);
        aadhaarOtpTimerText = findViewById(R.id.tvAadhaarOtpTimer);
        cameraFrontRadio = findViewById(R.id.radio_camera_front);
        galleryFrontRadio = findViewById(R.id.radio_gallery_front);
        cameraBackRadio = findViewById(R.id.radio_camera_back);
        galleryBackRadio = findViewById(R.id.radio_gallery_back);
        submitButton = findViewById(R.id.btnSubmit);
        MaterialButton btnBankAccountChangeRequestForm = findViewById(R.id.btnBankAccountChangeRequestForm);
        aadhaarVerifyButton = findViewById(R.id.btnAadhaarVerify);
        verifyBankButton = findViewById(R.id.btnVerifyBankDetails);
        verifyUpiButton = findViewById(R.id.btnVerifyUpiId);

        // Default is null. When no id is stored, Android's JSONObject.put with a null value
        // removes the key, so dp_id is left out of the requests that send employeeId.
        employeeId = prefs.getString("sp_emp_id", null);

        webView = findViewById(R.id.wvBankDetail);
        // JavaScript and DOM storage are enabled for the HTML that loadWebBankDetails loads into
        // this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDomStorageEnabled(true);

        // HTTP client with logging level NONE
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
        OkHttpClient httpClient = clientBuilder.build();

        // JSON converter settings
        o_2 excluder = o_2.l;
        x_2 longPolicy = x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 jsonConverter = new s8.e_2(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false, longPolicy, factories);

        // API service
        xb.o_2.b_2 apiBuilder = StringUtils.retrofitBuilder("https://backend.example/");
        ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
        yb.a_2 jsonConverterFactory = StringUtils.createConverterFactory(apiBuilder.d, converterFactory, jsonConverter);
        apiBuilder.d.add(jsonConverterFactory);
        apiBuilder.c(httpClient);
        apiBuilder.b();
        // Every request in this class goes through this one service instance, created from
        // ViewModelHelper.getClient(this).
        apiService = ViewModelHelper.getClient(this).create(ApiService.class);

        try {
            // The first request asks which sections to show, and its reply goes to
            // BankDetailsCallback4. The loader is shown first; if building or enqueueing the call
            // throws, it is hidden here.
            loader.dialog.show();
            apiService.bankdetailsShowHide().enqueue(new BankDetailsCallback4(this));
        } catch (Exception e) {
            loader.dismiss();
        }

        ifscInput.addTextChangedListener(new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs whenever the text becomes exactly eleven characters, including when
                // loadBankDetails sets it, so a stored code starts a lookup too. Shorter or longer
                // input does nothing. Editing back to eleven characters sends another lookup.
                if (s.toString().length() == 11) {
                    try {
                        // Only a code that passes validateIfsc is sent. The body is the trimmed
                        // code under ifsc_code, encrypted and encoded. BankDetailsNameCallback
                        // gets the same CryptoHelper instance that encrypted the request.
                        boolean isFormValid = AppUtils.validateIfsc(ifscInput, true, "Please enter valid IFSC code");

                        if (isFormValid) {
                            loader.dialog.show();

                            CryptoHelper cryptoHelper = new CryptoHelper(ActivityBankDetails.this);

                            String ifsc = ifscInput.getText().toString().trim();
                            JSONObject requestJson = new JSONObject();
                            requestJson.put("ifsc_code", ifsc);

                            apiService.automaticBankname(CryptoHelper.encode(cryptoHelper.encrypt(requestJson.toString())).trim()).enqueue(new BankDetailsNameCallback(ActivityBankDetails.this, cryptoHelper));
                        }
                    } catch (Exception e) {
                        // If JSONObject.put or encryption throws, the only effect is that the
                        // loader is hidden.
                        loader.dismiss();
                    }
                }
            }

            @Override public void afterTextChanged(Editable s) {}
        });

        aadhaarInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The flag is cleared before the dialog is built, so the several touch events of
                // one tap show a single dialog.
                if (aadhaarHintShown) {
                    aadhaarHintShown = false;

                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityBankDetails.this);
                    LayoutInflater layoutInflater = getLayoutInflater();
                    View alertView = layoutInflater.inflate(R.layout.kyc_verify_alert_dialog, null);

                    TextView tvDialogText = alertView.findViewById(R.id.tvDialogText);
                    tvDialogText.setText(R.string.kyc_verify_aadhaar_alert_string);

                    View view = alertView.findViewById(R.id.btnOk);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    // The dialog cannot be cancelled, so only its OK button closes it, through the
                    // alertDialog field set below.
                    builder.setCancelable(false);
                    builder.setView(alertView);
                    builder.create();
                    alertDialog = builder.show();
                }
                // Returning false leaves the touch unconsumed, so the field still handles it as
                // normal and can take focus.
                return false;
            }
        });

        aadhaarInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        aadhaarOtpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the submit button as soon as six characters are present. Nothing here
                // hides it again if the OTP is later shortened.
                if (s.toString().length() == 6) {
                    submitButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        upiInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The same one-time hint as the Aadhaar field, with the UPI text, and it shares
                // the alertDialog field.
                if (upiHintShown) {
                    upiHintShown = false;

                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityBankDetails.this);
                    LayoutInflater layoutInflater = getLayoutInflater();
                    View alertView = layoutInflater.inflate(R.layout.kyc_verify_alert_dialog, null);

                    TextView tvDialogText = alertView.findViewById(R.id.tvDialogText);
                    tvDialogText.setText(R.string.kyc_verify_upi_alert_string);

                    View view = alertView.findViewById(R.id.btnOk);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    builder.setView(alertView);
                    builder.create();
                    alertDialog = builder.show();
                }
                return false;
            }
        });

        upiInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cameraFrontRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the change to checked opens the camera. The photo goes to Pic.jpg in the
                // external storage root. Its Uri is kept in cameraFrontUri for onActivityResult,
                // under request code 1001.
                if (b) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    File photo = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                    cameraFrontUri = Uri.fromFile(photo);
                    startActivityForResult(intent, 1001);
                }
            }
        });

        galleryFrontRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Picks a JPEG from any content provider. The chosen Uri comes back in the
                    // result Intent under request code 1002, not through a field.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/jpeg");
                    startActivityForResult(intent, 1002);
                }
            }
        });

        cameraBackRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Same as the front camera path but uses request code 1003 and cameraBackUri.
                    // Both camera paths write to the same Pic.jpg file.
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    File photo = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                    cameraBackUri = Uri.fromFile(photo);
                    startActivityForResult(intent, 1003);
                }
            }
        });

        galleryBackRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Back-side gallery pick. The result arrives in onActivityResult under request
                    // code 1004.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/jpeg");
                    startActivityForResult(intent, 1004);
                }
            }
        });
    }

    public void back(View view) {
        finish();
    }

    public void pressBankAccountChangeRequestForm(View view) {
        startActivity(new Intent(this, ActivityBankAccountChangeRequestForm.class));
    }

    /**
     * Every validator is called even after one fails, because each call runs before its result is
     * combined. The ternary can only clear isFormValid, so a single false result keeps the form
     * invalid. Example: with an empty name and a bad IFSC, all six checks still run and
     * isFormValid ends false.
     */
    public void pressSubmit(View view) {
        boolean isFormValid = AppUtils.validateRequired(nameInput, "Please enter bank holder name");

        isFormValid = !AppUtils.validateAccountNumber(accountNumberInput, true, "Please enter valid bank account number") ? false : isFormValid;
        isFormValid = !AppUtils.validateIfsc(ifscInput, true, "Please enter valid IFSC code") ? false : isFormValid;
        isFormValid = !AppUtils.validateRequired(bankNameInput, "Please enter bank name") ? false : isFormValid;
        isFormValid = !AppUtils.validateRequired(aadhaarInput, "Enter Aadhaar Number") ? false : isFormValid;
        isFormValid = !AppUtils.validateRequired(aadhaarOtpInput, "Aadhaar Verify Otp") ? false : isFormValid;

        if (isFormValid) {
            // Only the trimmed Aadhaar number and account number go into this body. The holder
            // name, IFSC, bank name and OTP are validated above but not sent. BankDetailsCallback
            // gets the reply together with the CryptoHelper that encrypted it.
            final String adharNumber = StringUtils.getText(aadhaarInput);
            final String accountNumber = getAccountNumber();

            try {
                loader.dialog.show();

                CryptoHelper cryptoHelper = new CryptoHelper(this);

                JSONObject requestJson = new JSONObject();
                requestJson.put("adhar_number", adharNumber.trim());
                requestJson.put("account_number", accountNumber.trim());

                apiService.blockAccountAdharNumber(CryptoHelper.encode(cryptoHelper.encrypt(requestJson.toString())).trim()).enqueue(new BankDetailsCallback(this, cryptoHelper));
            } catch (Exception e) {
                loader.dismiss();
            }
        }
    }

    /**
     * Only the UPI field must be non-empty. The holder name is sent exactly as typed, even if
     * empty. If no employee id is stored, dp_id is dropped from the JSON.
     */
    public void pressUpiVerify(View view) {
        boolean isFormValid = AppUtils.validateRequired(upiInput, "Enter Upi Id");

        if (isFormValid) {
            try {
                loader.dialog.show();

                SharedPreferences sp = AppUtils.getPreferences(this);
                String empId = sp.getString("sp_emp_id", null);
                String token = sp.getString("sp_bearer_token", null);

                CryptoHelper cryptoHelper = new CryptoHelper(this);

                JSONObject requestJson = new JSONObject();
                requestJson.put("upiid", upiInput.getText().toString().trim());
                requestJson.put("account_holder_name", nameInput.getText().toString().trim());
                requestJson.put("dp_id", empId);

                // The bearer token from preferences goes into the header built by
                // AppUtils.authHeader. BankDetailsCallback3 gets the reply and the same
                // CryptoHelper.
                apiService.verifyUpi(CryptoHelper.encode(cryptoHelper.encrypt(requestJson.toString())).trim(), AppUtils.authHeader(token)).enqueue(new BankDetailsCallback3(this, cryptoHelper));
            } catch (Exception e) {
                loader.dismiss();
            }
        }
    }

    /**
     * Same combined validation as pressSubmit, without the Aadhaar fields. The body holds only
     * account_number and ifsc_code, and BankDetailsCallback2 handles the reply.
     */
    public void pressVerifyBankDetails(View view) {
        boolean isFormValid = AppUtils.validateRequired(nameInput, "Please enter bank holder name");

        isFormValid = !AppUtils.validateAccountNumber(accountNumberInput, true, "Please enter valid bank account number") ? false : isFormValid;
        isFormValid = !AppUtils.validateIfsc(ifscInput, true, "Please enter valid IFSC code") ? false : isFormValid;
        isFormValid = !AppUtils.validateRequired(bankNameInput, "Please enter bank name") ? false : isFormValid;

        if (isFormValid) {
            try {
                loader.dialog.show();

                CryptoHelper cryptoHelper = new CryptoHelper(this);

                JSONObject requestJson = new JSONObject();
                requestJson.put("account_number", getAccountNumber());
                requestJson.put("ifsc_code", ifscInput.getText().toString().trim());

                apiService.verifyBankDetails(CryptoHelper.encode(cryptoHelper.encrypt(requestJson.toString())).trim()).enqueue(new BankDetailsCallback2(this, cryptoHelper));
            } catch (Exception e) {
                loader.dismiss();
            }
        }
    }

    /**
     * The one accessor for the account field. pressSubmit, pressVerifyBankDetails, submitKyc and
     * saveBankDetails all read it through StringUtils.getText here.
     */
    public final String getAccountNumber() {
        return StringUtils.getText(accountNumberInput);
    }

    /**
     * Fetches the stored account for employeeId and rebuilds the bank state, UPI state and attempt
     * locks from the reply, then moves on to checkKycStatus. If the reply is not successful or has
     * a null body, nothing changes except that the loader is hidden.
     */
    public final void loadBankDetails() {
        try {
            loader.dialog.show();

            // A one-element array lets the anonymous callback store the UPI id, because locals
            // captured by an inner class must be effectively final. The Code 200 branch writes it
            // and the UPI lock below reads it.
            final String[] upiid = new String[1];

            CryptoHelper cryptoHelper = new CryptoHelper(this);

            JSONObject requestJson = new JSONObject();
            requestJson.put("dp_id", employeeId);

            String token = AppUtils.getPreferences(this).getString("sp_bearer_token", null);

            apiService.custAccDetails(CryptoHelper.encode(cryptoHelper.encrypt(requestJson.toString())).trim(), AppUtils.authHeader(token)).enqueue(new Callback<String>() {
                @SuppressLint("ApplySharedPref")
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loader.dismiss();

                    if (response.isSuccessful()) {
                        try {
                            if (response.body() != null) {
                                // The body is decrypted with the same CryptoHelper that encrypted
                                // the request, then trimmed before parsing.
                                JSONObject responseJson = new JSONObject(new String(cryptoHelper.decrypt(response.body())).trim());

                                // optString gives an empty string when macid is missing. A
                                // mismatch posts MacMismatchEvent to EventBus, but the reply is
                                // still processed.
                                String macid = responseJson.optString("macid");
                                if (!macid.equalsIgnoreCase(AppUtils.getMacId(ActivityBankDetails.this)))
                                    EventBus.getDefault().post(new MacMismatchEvent());

                                // Code 200 means a saved account exists, so the fields are filled
                                // and locked. Code 201 shows the verify controls instead. Any
                                // other code changes neither, but the lock checks and
                                // checkKycStatus below still run.
                                Integer code = responseJson.getInt("Code");
                                if (code.equals(200)) {
                                    JSONObject data = responseJson.getJSONObject("data");

                                    // getString throws when account_holder_name, account_number or
                                    // ifsc_code is missing, and the catch then skips everything
                                    // after it, checkKycStatus included. Only bank_name and upiid
                                    // may be absent.
                                    nameInput.setText(data.getString("account_holder_name"));
                                    accountNumberInput.setText(data.getString("account_number"));
                                    ifscInput.setText(data.getString("ifsc_code"));
                                    bankNameInput.setText(data.optString("bank_name"));
                                    nameInput.setEnabled(false);
                                    accountNumberInput.setEnabled(false);
                                    ifscInput.setEnabled(false);
                                    bankNameInput.setEnabled(false);

                                    bankVerifySupportLayout.setVisibility(View.GONE);
                                    verifyBankButton.setVisibility(View.GONE);
                                    bankVerifySupportText.setVisibility(View.GONE);

                                    // Set before the attempt-lock checks below, so a verified
                                    // account is never locked.
                                    detailsVerified = true;

                                    upiid[0] = data.optString("upiid");

                                    // A non-empty upiid marks UPI as verified and locks its field.
                                    // Without one, the UPI section shows its verify button and
                                    // support layout.
                                    if (AppUtils.isNotEmpty(upiid[0])) {
                                        upiVerified = true;
                                        upiInput.setText(upiid[0]);
                                        upiInput.setEnabled(false);
                                        upiLayout.setVisibility(View.VISIBLE);
                                        verifyUpiButton.setVisibility(View.GONE);
                                        upiVerifySupportLayout.setVisibility(View.GONE);
                                    } else {
                                        upiVerified = false;
                                        upiLayout.setVisibility(View.VISIBLE);
                                        verifyUpiButton.setVisibility(View.VISIBLE);
                                        upiVerifySupportLayout.setVisibility(View.VISIBLE);
                                    }
                                } else if (code.equals(201)) {
                                    bankVerifySupportLayout.setVisibility(View.VISIBLE);
                                    verifyBankButton.setVisibility(View.VISIBLE);
                                    bankVerifySupportText.setVisibility(View.GONE);
                                    detailsVerified = false;
                                }

                                SharedPreferences sp = AppUtils.getPreferences(ActivityBankDetails.this);
                                // Lifts the lock after a timeout: while the flag is set, the count
                                // goes back to 0 once 15 * 60 * 1000 = 900000 ms have passed since
                                // the stored time. Example: locked at T, a load at T + 900001 ms
                                // clears the flag and count, while a load at T + 600000 ms keeps
                                // the lock.
                                long bankDetailsCountResetTimestamp = sp.getLong("sp_bank_details_count_reset_timestamp", 0);
                                boolean bankDetailsCountResetFlag = sp.getBoolean("sp_bank_details_count_reset_flag", false);

                                if (bankDetailsCountResetFlag) {
                                    if (System.currentTimeMillis() > bankDetailsCountResetTimestamp + (15 * 60 * 1000)) {
                                        SharedPreferences.Editor spEditor = sp.edit();
                                        spEditor.putBoolean("sp_bank_details_count_reset_flag", false);
                                        spEditor.putInt("sp_bank_details_count", 0);
                                        // commit writes at once, so the count check below reads
                                        // the reset value.
                                        spEditor.commit();
                                    }
                                }

                                // Three or more attempts without a verified account disable all
                                // four bank fields, hide the verify controls and show the support
                                // text.
                                if (sp.getInt("sp_bank_details_count", 0) >= 3 && !detailsVerified) {
                                    bankVerifySupportLayout.setVisibility(View.GONE);
                                    verifyBankButton.setVisibility(View.GONE);
                                    nameInput.setEnabled(false);
                                    accountNumberInput.setEnabled(false);
                                    ifscInput.setEnabled(false);
                                    bankNameInput.setEnabled(false);
                                    bankVerifySupportText.setVisibility(View.VISIBLE);
                                }

                                // The UPI counter is only reset and checked once the bank details
                                // are verified. Its fifteen-minute rule matches the bank counter.
                                if (detailsVerified) {
                                    long upiVerifyCountResetTimestamp = sp.getLong("sp_upi_verify_count_reset_timestamp", 0);
                                    boolean upiVerifyCountResetFlag = sp.getBoolean("sp_upi_verify_count_reset_flag", false);

                                    if (upiVerifyCountResetFlag) {
                                        if (System.currentTimeMillis() > upiVerifyCountResetTimestamp + (15 * 60 * 1000)) {
                                            SharedPreferences.Editor spEditor = sp.edit();
                                            spEditor.putBoolean("sp_upi_verify_count_reset_flag", false);
                                            spEditor.putInt("sp_upi_verify_count", 0);
                                            spEditor.commit();
                                        }
                                    }

                                    if (sp.getInt("sp_upi_verify_count", 0) >= 3 && !upiVerified) {
                                        // Reached only while UPI is unverified, so upiid[0] holds
                                        // whatever this reply gave, possibly empty or null. Entry
                                        // is then locked and the support text shown.
                                        upiInput.setText(upiid[0]);
                                        upiInput.setEnabled(false);
                                        verifyUpiButton.setVisibility(View.GONE);
                                        upiVerifySupportLayout.setVisibility(View.GONE);
                                        upiVerifySupportText.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Runs after the flags above are set, because checkKycStatus
                                // returns early unless both are true.
                                checkKycStatus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network failures hide the loader and show AppUtils' network error. The other
                    // request methods handle failures the same way.
                    loader.dismiss();
                    AppUtils.showNetworkError(ActivityBankDetails.this);
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * The reply body is used as raw HTML, with no decryption or MAC check. It is loaded into
     * webView with a null base URL, and a failure to load is only printed.
     */
    public final void loadWebBankDetails() {
        try {
            loader.dialog.show();

            CryptoHelper cryptoHelper = new CryptoHelper(this);

            SharedPreferences sp = AppUtils.getPreferences(this);
            String empId = sp.getString("sp_emp_id", null);
            String token = sp.getString("sp_bearer_token", null);

            JSONObject requestJson = new JSONObject();
            requestJson.put("dp_id", empId);

            apiService.webBankDetails(CryptoHelper.encode(cryptoHelper.encrypt(requestJson.toString())).trim(), AppUtils.authHeader(token)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loader.dismiss();

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                String html = response.body();

                                try {
                                    webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    AppUtils.showNetworkError(ActivityBankDetails.this);
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * Shows or hides the KYC upload section based on the server's kyc field, then applies the
     * upload attempt lock. The MAC check comes before the early return, so it runs even when
     * verification is incomplete.
     */
    public final void checkKycStatus() {
        try {
            loader.dialog.show();

            SharedPreferences sp = AppUtils.getPreferences(this);
            String empId = sp.getString("sp_emp_id", null);
            String token = sp.getString("sp_bearer_token", null);

            CryptoHelper cryptoHelper = new CryptoHelper(this);

            JSONObject requestJson = new JSONObject();
            requestJson.put("dp_id", empId);

            apiService.checkKyc(CryptoHelper.encode(cryptoHelper.encrypt(requestJson.toString())).trim(), AppUtils.authHeader(token)).enqueue(new Callback<String>() {
                @SuppressLint("ApplySharedPref")
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loader.dismiss();

                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            JSONObject responseJson = new JSONObject(new String(cryptoHelper.decrypt(response.body())).trim());

                            String macid = responseJson.optString("macid");
                            if (!macid.equalsIgnoreCase(AppUtils.getMacId(ActivityBankDetails.this)))
                                EventBus.getDefault().post(new MacMismatchEvent());

                            // KYC state changes only when both bank and UPI are verified.
                            // Otherwise the section and the upload lock keep their current state.
                            if (!detailsVerified || !upiVerified) return;

                            // A kyc value of "0" means pending, so the section is shown with part
                            // of its label in red. Any other value hides the section and clears
                            // kycPending.
                            if (responseJson.getString("kyc").equals("0")) {
                                kycPending = true;

                                kycLayout.setVisibility(View.VISIBLE);

                                SpannableString string = new SpannableString("KYC (Pending)");

                                // Example: in "KYC (Pending)" the ')' is at index 12, so the red
                                // span runs from index 4 to the end index 13, covering
                                // "(Pending)".
                                int index = string.toString().indexOf(")", 4);

                                string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 4, index + 1, 0);

                                kycText.setText(string);
                            } else {
                                kycPending = false;

                                kycLayout.setVisibility(View.GONE);
                            }

                            // The same fifteen-minute reset as the bank counter, using the KYC
                            // upload keys.
                            long kycUploadCountResetTimestamp = sp.getLong("sp_kyc_upload_count_reset_timestamp", 0);
                            boolean kycUploadCountResetFlag = sp.getBoolean("sp_kyc_upload_count_reset_flag", false);

                            if (kycUploadCountResetFlag) {
                                if (System.currentTimeMillis() > kycUploadCountResetTimestamp + (15 * 60 * 1000)) {
                                    SharedPreferences.Editor spEditor = sp.edit();
                                    spEditor.putBoolean("sp_kyc_upload_count_reset_flag", false);
                                    spEditor.putInt("sp_kyc_upload_count", 0);
                                    spEditor.commit();
                                }
                            }

                            // With three or more uploads and KYC still pending, the upload section
                            // is hidden and the support text shown.
                            if (sp.getInt("sp_kyc_upload_count", 0) >= 3 && kycPending) {
                                kycLayout.setVisibility(View.GONE);
                                contactSupportText.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    AppUtils.showNetworkError(ActivityBankDetails.this);
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * The verify button is hidden and the countdown started before the OTP request is sent, so
     * both happen even if the request later fails. OtpCountDownTimer2 runs for 2 * 60 * 1000 =
     * 120000 ms with a 1000 ms tick.
     */
    public void pressAadhaarVerify(View view) {
        boolean isAadhaarValid = AppUtils.validateRequired(aadhaarInput, "Enter Aadhaar Number");

        if (isAadhaarValid) {
            try {
                loader.dialog.show();

                aadhaarVerifyButton.setVisibility(View.GONE);
                aadhaarOtpTimerText.setVisibility(View.VISIBLE);

                OtpCountDownTimer2 countDownTimer = new OtpCountDownTimer2(ActivityBankDetails.this, (2 * 60 * 1000), (1 * 1000));
                countDownTimer.start();

                CryptoHelper cryptoHelper = new CryptoHelper(ActivityBankDetails.this);

                JSONObject requestJson = new JSONObject();
                // The Aadhaar number is sent under adharnumber here but under adhar_number in
                // pressSubmit. Each key has to match its own endpoint.
                requestJson.put("adharnumber", aadhaarInput.getText().toString().trim());

                apiService.adharSendOtp(CryptoHelper.encode(cryptoHelper.encrypt(requestJson.toString())).trim()).enqueue(new AadhaarVerifyCallback(ActivityBankDetails.this, cryptoHelper));
            } catch (Exception e) {
                loader.dismiss();
            }
        }
    }

    /**
     * Accepts only a six-character code and moves the cursor after it. Null, shorter or longer
     * input is ignored. Unlike e, this leaves the Aadhaar field and the buttons as they are.
     */
    @Override
    public void onOtpEntered(String message) {
        if (message != null && message.length() == 6) {
            aadhaarOtpInput.setText(message);
            aadhaarOtpInput.setSelection(aadhaarOtpInput.length());
        }
    }

    /**
     * Takes the first run of six digits in the message. The empty alternative in the pattern lets
     * a match start anywhere, not only at the start. Example: "code 123456 sent" gives 123456,
     * "1234567" gives 123456, and a message with only five digits changes nothing.
     */
    @Override
    public void e(String messageText) {
        String Otp = null;

        Pattern pattern = Pattern.compile("(|^)\\d{6}");
        Matcher matcher = pattern.matcher(messageText);
        if (matcher.find()) {
            Otp = matcher.group(0);
        }

        if (!AppUtils.isNotEmpty(Otp)) return;

        aadhaarOtpInput.setText(Otp);
        aadhaarOtpInput.setSelection(aadhaarOtpInput.length());

        // Once a code is found, the Aadhaar number is locked, the verify button hidden and the
        // submit button shown, so the form is ready for pressSubmit.
        aadhaarInput.setEnabled(false);
        aadhaarVerifyButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Two separate chains handle the front codes (1001, 1002) and the back codes (1003, 1004). A
     * cancelled pick unchecks its radio button; the listeners only act on a change to checked, so
     * without this the same option could not start a pick again. Gallery results read
     * data.getData(), so they need a result Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001 && resultCode == RESULT_OK) {
            try {
                getContentResolver().openInputStream(cameraFrontUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1001 && resultCode == RESULT_CANCELED) {
            cameraFrontRadio.setChecked(false);
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            try {
                getContentResolver().openInputStream(data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1002 && resultCode == RESULT_CANCELED) {
            galleryFrontRadio.setChecked(false);
        }
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            try {
                getContentResolver().openInputStream(cameraBackUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1003 && resultCode == RESULT_CANCELED) {
            cameraBackRadio.setChecked(false);
        } else if (requestCode == 1004 && resultCode == RESULT_OK) {
            try {
                getContentResolver().openInputStream(data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1004 && resultCode == RESULT_CANCELED) {
            galleryBackRadio.setChecked(false);
        }
    }

    /**
     * Sends the bank fields, clientid and the OTP to saveKycDocument. The OTP is parsed as an int:
     * text that is not a number throws and only hides the loader, and a leading zero is dropped,
     * so 012345 is sent as 12345.
     */
    public final void submitKyc() {

        try {
            loader.dialog.show();

            String name = nameInput.getText().toString().trim();
            String accountNumber = getAccountNumber();
            String ifscCode = ifscInput.getText().toString().trim();
            String bankName = bankNameInput.getText().toString().trim();
            int otp = Integer.parseInt(aadhaarOtpInput.getText().toString().trim());

            SharedPreferences sp = AppUtils.getPreferences(this);
            String empId = sp.getString("sp_emp_id", null);
            String token = sp.getString("sp_bearer_token", null);

            CryptoHelper cryptoHelper = new CryptoHelper(this);

            JSONObject requestJson = new JSONObject();
            requestJson.put("dp_id", empId);
            requestJson.put("account_name", name);
            requestJson.put("account_number", accountNumber);
            requestJson.put("ifsc_code", ifscCode);
            requestJson.put("bank_name", bankName);
            requestJson.put("clientid", clientId);
            requestJson.put("otp", otp);

            apiService.saveKycDocument(CryptoHelper.encode(cryptoHelper.encrypt(requestJson.toString())).trim(), AppUtils.authHeader(token)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loader.dismiss();

                    if (response.isSuccessful()) {
                        try {
                            if (response.body() != null) {
                                JSONObject responseJson = new JSONObject(new String(cryptoHelper.decrypt(response.body())).trim());

                                String macid = responseJson.optString("macid");
                                if (!macid.equalsIgnoreCase(AppUtils.getMacId(ActivityBankDetails.this)))
                                    EventBus.getDefault().post(new MacMismatchEvent());

                                int code = responseJson.getInt("Code");
                                // Code 401 shows the server message. For any other code the status
                                // decides: 1 completes KYC and shows a dialog that cannot be
                                // cancelled, whose OK goes to BankDetailsDashboardClickListener; 2
                                // and 5 show the message; any other status shows nothing.
                                if (code == 401) {
                                    Toast.makeText(ActivityBankDetails.this, responseJson.getString("message"), Toast.LENGTH_SHORT).show();
                                } else {
                                    int status = responseJson.getInt("status");
                                    if (status == 1) {
                                        // kycPending is cleared here before the attempt check
                                        // below, so a successful upload never triggers the lock.
                                        kycLayout.setVisibility(View.GONE);
                                        kycPending = false;
                                        submitButton.setVisibility(View.GONE);

                                        MaterialAlertDialogBuilder builder =
                                                new MaterialAlertDialogBuilder(ActivityBankDetails.this,
                                                        R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background
                                                );
                                        builder.setCancelable(false);
                                        builder.setIcon(getResources().getDrawable(R.drawable.ic_warning_20));
                                        builder.setTitle("KYC");
                                        builder.setMessage("Your KYC completed");
                                        BankDetailsDashboardClickListener clickListener = new BankDetailsDashboardClickListener(ActivityBankDetails.this);
                                        builder.setPositiveButton("Ok", clickListener);
                                        builder.create().show();
                                    } else if (status == 2) {
                                        Toast.makeText(ActivityBankDetails.this, responseJson.getString("message"), Toast.LENGTH_SHORT).show();
                                    } else if (status == 5) {
                                        Toast.makeText(ActivityBankDetails.this, responseJson.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                SharedPreferences sp = AppUtils.getPreferences(ActivityBankDetails.this);
                                SharedPreferences.Editor spEditor = sp.edit();
                                // Every parsed reply counts as an upload attempt, successful ones
                                // included. apply updates the in-memory value at once, so the read
                                // below sees the new count. Example: a count of 2 becomes 3 and,
                                // with KYC still pending, locks the section and records the reset
                                // time.
                                spEditor.putInt("sp_kyc_upload_count", sp.getInt("sp_kyc_upload_count", 0) + 1);
                                spEditor.apply();

                                if (sp.getInt("sp_kyc_upload_count", 0) >= 3 && kycPending) {
                                    kycLayout.setVisibility(View.GONE);
                                    submitButton.setVisibility(View.GONE);
                                    contactSupportText.setVisibility(View.VISIBLE);

                                    spEditor = sp.edit();
                                    spEditor.putLong("sp_kyc_upload_count_reset_timestamp", System.currentTimeMillis());
                                    spEditor.putBoolean("sp_kyc_upload_count_reset_flag", true);
                                    spEditor.apply();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    AppUtils.showNetworkError(ActivityBankDetails.this);
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * Sends the verified fields to updateBankDetails under employeeId. On Code 200 it calls
     * loadBankDetails, which fills the form again from the server and then calls checkKycStatus.
     */
    public final void saveBankDetails() {
        try {
            loader.dialog.show();

            String name = nameInput.getText().toString().trim();
            String accountNumber = getAccountNumber();
            String ifsc = ifscInput.getText().toString().trim();
            String bankName = bankNameInput.getText().toString().trim();

            SharedPreferences sp = AppUtils.getPreferences(this);
            String token = sp.getString("sp_bearer_token", null);

            CryptoHelper cryptoHelper = new CryptoHelper(this);

            JSONObject requestJson = new JSONObject();
            requestJson.put("dp_id", employeeId);
            requestJson.put("account_holder_name", name);
            requestJson.put("account_number", accountNumber);
            requestJson.put("ifsc_code", ifsc);
            requestJson.put("bank_name", bankName);

            apiService.updateBankDetails(CryptoHelper.encode(cryptoHelper.encrypt(requestJson.toString())).trim(), AppUtils.authHeader(token)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loader.dismiss();

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                JSONObject responseJson = new JSONObject(new String(cryptoHelper.decrypt(response.body())).trim());

                                String macid = responseJson.optString("macid");
                                if (!macid.equalsIgnoreCase(AppUtils.getMacId(ActivityBankDetails.this)))
                                    EventBus.getDefault().post(new MacMismatchEvent());

                                int code = responseJson.getInt("Code");
                                if (code == 200) {
                                    loadBankDetails();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    AppUtils.showNetworkError(ActivityBankDetails.this);
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * The reply is not decrypted. Any successful non-empty reply removes only sp_emp_id, leaving
     * the token and other keys in place. Sign_in is then started with NEW_TASK and CLEAR_TASK,
     * which clears the current task, this screen included.
     */
    public final void logout() {
        try {
            loader.dialog.show();

            CryptoHelper cryptoHelper = new CryptoHelper(this);

            SharedPreferences sp = AppUtils.getPreferences(this);
            String empId = sp.getString("sp_emp_id", null);
            String token = sp.getString("sp_bearer_token", null);

            JSONObject requestJson = new JSONObject();
            requestJson.put("dp_id", empId);

            apiService.logout(CryptoHelper.encode(cryptoHelper.encrypt(requestJson.toString())).trim(), AppUtils.authHeader(token)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loader.dismiss();

                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            SharedPreferences sp = AppUtils.getPreferences(ActivityBankDetails.this);
                            SharedPreferences.Editor spEditor = sp.edit();
                            spEditor.remove("sp_emp_id");
                            spEditor.apply();

                            Intent intent = new Intent(ActivityBankDetails.this, com.pritador.project.pm.Sign_in.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    AppUtils.showNetworkError(ActivityBankDetails.this);
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * After the MAC check it calls logout(), which sends a second request with its own loader. If
     * the reply cannot be decrypted or parsed, logout is skipped.
     */
    public final void blockDevice() {
        try {
            loader.dialog.show();

            CryptoHelper cryptoHelper = new CryptoHelper(this);

            SharedPreferences sp = AppUtils.getPreferences(this);
            String dpId = sp.getString("sp_emp_id", null);
            String token = sp.getString("sp_bearer_token", null);

            JSONObject requestJson = new JSONObject();
            requestJson.put("dp_id", dpId);

            apiService.blockUserdevice(CryptoHelper.encode(cryptoHelper.encrypt(requestJson.toString())).trim(), AppUtils.authHeader(token)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loader.dismiss();

                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            try {
                                JSONObject responseJson = new JSONObject(new String(cryptoHelper.decrypt(response.body())).trim());

                                String macid = responseJson.optString("macid");
                                if (!macid.equalsIgnoreCase(AppUtils.getMacId(ActivityBankDetails.this)))
                                    EventBus.getDefault().post(new MacMismatchEvent());

                                logout();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    AppUtils.showNetworkError(ActivityBankDetails.this);
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * Applies a bank verification reply to the given activity. The result string is parsed as is,
     * with no decryption or MAC check here. Code 200 takes the holder name from data, cleans it,
     * locks all four fields, sets detailsVerified and calls saveBankDetails. Code 201 shows the
     * server message.
     */
    public static void handleBankVerifyResult(ActivityBankDetails activity, String result) {
        try {
            JSONObject resultjson = new JSONObject(result);

            if (resultjson.getInt("Code") == 200) {
                activity.bankVerifySupportLayout.setVisibility(View.GONE);
                activity.verifyBankButton.setVisibility(View.GONE);
                activity.bankVerifySupportText.setVisibility(View.GONE);

                // getString throws if data is missing, which also skips the attempt count below.
                String name = resultjson.getString("data");

                // Strips forms of "Mr" and then every dot, hyphen and comma. replace works on
                // every occurrence, not only at the start. Example: "Mr. A. B-C, D" becomes "A.
                // B-C, D", then "A B-C, D", then "A BC, D", and finally "A BC D".
                name = name.replace("Mr.  ", "").trim();

                name = name.replace("Mr  ", "").trim();

                name = name.replace("Mr. ", "").trim();

                name = name.replace("Mr ", "").trim();

                name = name.replaceAll("\\.", "").trim();

                name = name.replaceAll("-", "").trim();

                name = name.replaceAll(",", "").trim();

                activity.nameInput.setText(name);
                // The validators run again on the filled fields before they are disabled. Their
                // results are not used here.
                AppUtils.validateRequired(activity.nameInput, "Please enter bank holder name");
                activity.nameInput.setEnabled(false);

                AppUtils.validateAccountNumber(activity.accountNumberInput, true, "Please enter valid bank account number");
                activity.accountNumberInput.setEnabled(false);

                AppUtils.validateIfsc(activity.ifscInput, true, "Please enter valid IFSC code");
                activity.ifscInput.setEnabled(false);

                AppUtils.validateRequired(activity.bankNameInput, "Please enter bank name");
                activity.bankNameInput.setEnabled(false);

                // Set before the attempt check below, so a successful verification never locks the
                // form.
                activity.detailsVerified = true;

                activity.saveBankDetails();
            } else if (resultjson.getInt("Code") == 201) {
                AppUtils.showToast(activity, resultjson.getString("message"), 0);
            }

            SharedPreferences sp = AppUtils.getPreferences(activity);
            SharedPreferences.Editor spEditor = sp.edit();
            // Every reply counts as an attempt, whatever its code. apply updates the in-memory
            // value at once, so the read below sees it. Example: after two failed tries, a third
            // reply with Code 201 raises the count to 3, records the reset time and locks the form
            // for fifteen minutes.
            spEditor.putInt("sp_bank_details_count", sp.getInt("sp_bank_details_count", 0) + 1);
            spEditor.apply();

            if (sp.getInt("sp_bank_details_count", 0) >= 3 && !activity.detailsVerified) {
                spEditor = sp.edit();
                spEditor.putLong("sp_bank_details_count_reset_timestamp", System.currentTimeMillis());
                spEditor.putBoolean("sp_bank_details_count_reset_flag", true);
                spEditor.apply();

                activity.bankVerifySupportLayout.setVisibility(View.GONE);
                activity.verifyBankButton.setVisibility(View.GONE);
                activity.nameInput.setEnabled(false);
                activity.accountNumberInput.setEnabled(false);
                activity.ifscInput.setEnabled(false);
                activity.bankNameInput.setEnabled(false);
                activity.bankVerifySupportText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a UPI verification reply to the given activity, after the same macid comparison used
     * for decrypted replies. The status is compared as text; getString also turns a numeric status
     * into text, so 200 and "200" both match.
     */
    public static void handleUpiVerifyResult(ActivityBankDetails activity, String result) {
        try {
            JSONObject resultjson = new JSONObject(result);

            String macid = resultjson.optString("macid");
            if (!macid.equalsIgnoreCase(AppUtils.getMacId(activity)))
                EventBus.getDefault().post(new MacMismatchEvent());

            // Status "200" marks UPI as verified, locks the field and runs checkKycStatus again,
            // which can now get past its early return if the bank is verified too. "201" shows the
            // message and keeps the verify controls.
            if (resultjson.getString("status").equals("200")) {
                activity.upiVerified = true;
                activity.upiInput.setText(activity.upiInput.getText().toString().trim());
                activity.upiInput.setEnabled(false);
                activity.verifyUpiButton.setVisibility(View.GONE);
                activity.upiVerifySupportText.setVisibility(View.GONE);
                activity.upiVerifySupportLayout.setVisibility(View.GONE);
                activity.checkKycStatus();
            } else if (resultjson.getString("status").equals("201")) {
                AppUtils.showToast(activity, resultjson.getString("message"), 1);

                activity.upiVerified = false;
                activity.upiInput.setText(activity.upiInput.getText().toString().trim());
                activity.verifyUpiButton.setVisibility(View.VISIBLE);
                activity.upiVerifySupportText.setVisibility(View.GONE);
                activity.upiVerifySupportLayout.setVisibility(View.VISIBLE);
            }

            SharedPreferences sp = AppUtils.getPreferences(activity);
            SharedPreferences.Editor spEditor = sp.edit();
            // Every reply counts. After three without a verified UPI, entry is locked and the
            // reset time and flag are written, the same way as the bank counter.
            spEditor.putInt("sp_upi_verify_count", sp.getInt("sp_upi_verify_count", 0) + 1);
            spEditor.apply();

            if (sp.getInt("sp_upi_verify_count", 0) >= 3 && !activity.upiVerified) {
                activity.upiInput.setText(activity.upiInput.getText().toString().trim());
                activity.upiInput.setEnabled(false);
                activity.verifyUpiButton.setVisibility(View.GONE);
                activity.upiVerifySupportLayout.setVisibility(View.GONE);
                activity.upiVerifySupportText.setVisibility(View.VISIBLE);

                spEditor = sp.edit();
                spEditor.putLong("sp_upi_verify_count_reset_timestamp", System.currentTimeMillis());
                spEditor.putBoolean("sp_upi_verify_count_reset_flag", true);
                spEditor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the data array and acts only on the tab names Appbankdetails and Webbankdetails; other
     * names are ignored. Status 1 shows the section and starts its load, and any other status
     * hides it. Both sections may load. A malformed entry throws and stops the loop, so later
     * entries are not applied.
     */
    public static void handleTabSettings(ActivityBankDetails activity, String result) {
        try {
            JSONObject resultjson = new JSONObject(result);

            JSONArray dataArray = resultjson.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObject = dataArray.getJSONObject(i);

                if (dataObject.getString("tabname").equals("Appbankdetails")) {
                    if (dataObject.getInt("status") == 1) {
                        activity.aadhaarLayout.setVisibility(View.VISIBLE);
                        activity.loadBankDetails();
                    } else {
                        activity.aadhaarLayout.setVisibility(View.GONE);
                    }
                } else if (dataObject.getString("tabname").equals("Webbankdetails")) {
                    if (dataObject.getInt("status") == 1) {
                        activity.webView.setVisibility(View.VISIBLE);
                        activity.loadWebBankDetails();
                    } else {
                        activity.webView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
