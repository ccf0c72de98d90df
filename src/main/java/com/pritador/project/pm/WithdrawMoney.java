/*
 * Runs the screen for withdrawing wallet points to a bank account, and for collecting the KYC and
 * PAN card images that larger withdrawals need. onCreate binds the views, builds the HTTP client
 * and API service, wires the listeners, and starts asynchronous requests for saved bank details,
 * KYC status, PAN status and wallet balance. A camera or gallery pick comes back through
 * onActivityResult as bytes, which go to uploadKyc or uploadPan; their responses update
 * kycRequired and panVerified. withdraw reads those flags together with the amount and the bank
 * fields to decide whether to send the withdrawal, ask for PAN/KYC, or show an error.
 */
package com.pritador.project.pm;

import a8.e_2;
import a8.x_2;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import c8.o_2;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import app.common.StringUtils;

import helpers.BankDetailsCallback;
import helpers.CaptchaRefreshTask;
import helpers.IfscDetailsCallback;
import helpers.KycStatusCallback;
import app.ui.LoadingDialogHelper;
import helpers.PanStatusCallback;
import helpers.ProfileCallback;
import helpers.SaveBankDetailsCallback;
import helpers.TermsCallback;
import helpers.WalletCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import network.ApiService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.util.AppUtils;

/**
 * Most fields are public, and the static helpers below reach them only through the activity
 * reference they are passed.
 */
public class WithdrawMoney extends AppCompatActivity
{
    public static final int DEFAULT_VALUE = 0;
    public TextInputEditText accountHolderEdit;
    public TextInputEditText accountNumberEdit;
    public RadioButton bankAccountRadio;
    public LinearLayout bankLayout;
    public ApiService api;
    public String tag = "WithdrawMoney";
    public RadioButton upiRadio;
    public LinearLayout upiLayout;
    public TextInputEditText bankNameEdit;
    public TextInputEditText ifscEdit;
    public TextInputEditText upiIdEdit;
    public TextInputEditText upiNumberEdit;
    public TextInputEditText amountEdit;
    public Spinner paymentTypeSpinner;
    public TextView walletText;
    public TextView kycStatusText;
    public TextView panStatusText;
    public CoordinatorLayout snackbarParent;
    public LinearLayout kycLayout;
    public LinearLayout panLayout;
    public RadioButton cameraRadio;
    public RadioButton galleryRadio;
    public RadioButton panCameraRadio;
    public RadioButton panGalleryRadio;
    /**
     * Both Uris are set just before the camera is launched, because the camera writes to that file
     * and returns no data Uri for onActivityResult to read.
     */
    public Uri kycImageUri;
    public Uri panImageUri;
    /**
     * kycRequired and panVerified gate withdraw: amounts above 10000 need panVerified, and the
     * whole method needs kycUploaded or a false kycRequired. The uploads below clear or set them
     * when the server answers with status 1.
     */
    public boolean kycRequired, panVerified;
    public ProgressDialog progressDialog;
    public LoadingDialogHelper loader;
    public MaterialCheckBox termsCheckBox;
    public List<String> paymentTypes = new ArrayList<>();
    /**
     * Guards against sending a second withdrawal: withdraw only proceeds while this is "no", sets
     * it to "yes" just before the request, and sets it back to "no" on network failure or a
     * non-2xx reply.
     */
    public String withdrawState = "no";
    public String withdrawKey;

    /**
     * selectedPaymentType follows the spinner. savedPaymentType starts empty, and every entry in
     * paymentTypes is non-empty, so no saved UPI values are restored until it is given a value.
     */
    public String selectedPaymentType = "";
    public String savedPaymentType = "";

    public String savedUpiNumber = "";
    public String savedUpiId = "";

    public boolean kycUploaded = false;
    public TextView termsText;

    public CaptchaImageView captchaImage;
    public ImageView captchaRefresh;

    /**
     * Reads the id stored under sp_emp_id and enqueues the profile request; ProfileCallback
     * receives the activity and the id and handles the reply. Any exception raised while building
     * or enqueuing the call is only printed.
     */
    public static void loadProfile(final WithdrawMoney activity) {
        try {
            String empId = AppUtils.getPreferences(activity).getString("sp_emp_id", null);

            activity.api.getProfile(empId).enqueue(new ProfileCallback(activity, empId));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses a raw wallet response string. optString turns a numeric Code of 200 into "200" as
     * well, so both forms match; a missing Code gives an empty string and falls to the toast
     * branch.
     */
    public static void handleWalletResponse(WithdrawMoney activity, String res) {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(res);
            if (jsonObject.optString("Code").equals("200")) {
                //Update Wallet
                String data = jsonObject.optString("data");
                activity.updateWallet(data);

            } else {
                // optString returns an empty string for a missing message, so the toast can be
                // blank.
                Toast.makeText(activity, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enqueues the save request and leaves the reply to SaveBankDetailsCallback. Exceptions raised
     * while enqueuing are dropped without any message.
     */
    public static void saveBankDetails(final WithdrawMoney activity, final String empId, final String holder, final String account, final String ifsc, final String bankName) {
        try {
            activity.api.saveBankDetails(empId, holder, account, ifsc, bankName)
                    .enqueue(new SaveBankDetailsCallback(activity));
        } catch (Exception e) {
        }

    }


    /**
     * Runs both validators in a fixed order. The account number is checked first and its result is
     * kept, so the IFSC check still runs when the account fails. The result is true only when both
     * pass.
     */
    public boolean verifyBankDetails() {
        // The pattern accepts 9 to 18 digits and nothing else: "123456789" passes, "12345678" (8
        // digits) fails, and so does "12345 6789" because of the space.
        boolean validateBankFields = AppUtils.validatePattern(this.accountNumberEdit, "^\\d{9,18}$", "Please enter valid bank account number", true);
        // An IFSC failure returns false at once, whatever the account number result was.
        if (!AppUtils.validateIfsc(this.ifscEdit, true, "Please enter valid IFSC code")) {
            return false;
        }
        return validateBankFields;
    }

    /**
     * Sends the PAN image as multipart form data together with the stored id as a plain-text part.
     * The loader is shown before enqueuing and dismissed in both callbacks.
     */
    public final void uploadPan(byte[] bytes) {
        // pan card upload
        SharedPreferences prefs = AppUtils.getPreferences(WithdrawMoney.this);
        final String empId = prefs.getString("sp_emp_id", null);

        // The form field is "pan" and the file name is fixed as pan.jpeg, whether the bytes came
        // from the camera or the gallery.
        MultipartBody.Part itemImagePart = MultipartBody.Part.createFormData("pan", "pan.jpeg", RequestBody.create(MediaType.get("image/jpeg"), bytes));
        Call<String> bankD_Call = api.uploadPan(RequestBody.create(MediaType.get("text/plain"), empId), itemImagePart);
        loader.dialog.show();
        bankD_Call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable e2) {
                loader.dismiss();
                Log.d(tag, "onFailure: " + e2.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                loader.dismiss();
                if (response.isSuccessful()) {
                    try {
                        if (response.body() != null) {
                            JSONObject jsonObject = new JSONObject((String) response.body());
                            // Only status 1 marks the PAN as verified and hides its section; any
                            // other status just shows the server message.
                            if (jsonObject.getInt("status") == 1) {
                                panVerified = true;
                                panLayout.setVisibility(View.GONE);
                            }
                            // A duration of 1 is Toast.LENGTH_LONG.
                            Toast.makeText(WithdrawMoney.this, jsonObject.getString("message"), 1).show();
                            // Clearing both radios lets the user pick the same source again later:
                            // checking an already checked radio fires no change event.
                            panCameraRadio.setChecked(false);
                            panGalleryRadio.setChecked(false);
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                } else {
                    // On a non-2xx reply the error body is expected to be JSON with a message; a
                    // body that cannot be read or parsed is only logged.
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        showSnackbar(jsonObject.getString("message"));
                    } catch (JSONException | IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shows a long snackbar pinned to the top of snackbarParent with white text on a
     * semi-transparent black background.
     */
    public final void showSnackbar(String caption) {
        // A duration of 0 is Snackbar.LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(this.snackbarParent, caption, 0);
        View view = snackbar.getView();
        // The cast needs the snackbar to sit inside a CoordinatorLayout, which snackbarParent is.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        // 48 is Gravity.TOP, so the snackbar appears at the top of the screen instead of the
        // bottom.
        layoutParams.gravity = 48;
        view.setLayoutParams(layoutParams);
        snackbar.setTextColor(Color.parseColor("#ffffff"));
        view.setBackgroundColor(Color.parseColor("#aa000000"));
        view.bringToFront();
        view.animate();
        snackbar.show();
    }

    /**
     * Uploads the KYC image together with the bank details typed on screen, but only in
     * bank-account mode. The fields are checked in order holder, account number, IFSC, bank name,
     * and the first empty one chooses the toast text. When all are filled and verifyBankDetails
     * passes, the image and details are sent. A success with status 1 locks the bank fields and
     * also saves them through saveBankDetails.
     */
    public final void uploadKyc(byte[] bytes) {
        // Every branch that reaches the toast at the end assigns str first; the upload branch
        // returns before the toast.
        String str;
        if (this.bankAccountRadio.isChecked()) {
            final String holder = this.accountHolderEdit.getText().toString();
            final String account = this.accountNumberEdit.getText().toString();
            final String ifsc = this.ifscEdit.getText().toString();
            final String bankName = this.bankNameEdit.getText().toString();
            if (holder.equals("")) {
                str = "Enter Account Holder Name";
            } else if (account.equals("")) {
                str = "Enter Account Number ";
            } else if (ifsc.equals("")) {
                str = "Enter IFSC CODE ";
            } else if (!bankName.equals("")) {
                if (verifyBankDetails()) {
                    final String empId = AppUtils.getPreferences(this).getString("sp_emp_id", null);
                    // The form field is "kyc" and the file name is fixed as aadhaar.jpeg.
                    MultipartBody.Part itemImagePart = MultipartBody.Part.createFormData("kyc", "aadhaar.jpeg", RequestBody.create(MediaType.get("image/jpeg"), bytes));
                    ApiService service = api;
                    RequestBody empIdBody = RequestBody.create(MediaType.get("text/plain"), empId);
                    MediaType textPlain = MediaType.get("text/plain");
                    // title-case the account holder name
                    String lowerCase = holder;
                    if (lowerCase.length() != 0) {
                        lowerCase = lowerCase.toLowerCase();
                        if (lowerCase.length() != 0) {
                            char[] charArray = lowerCase.toCharArray();
                            // i works as a flag for "next letter starts a word": it starts at 1
                            // and is reset by each whitespace. For example "aBc dEF" is lowered to
                            // "abc def", then 'a' and 'd' are title-cased, giving "Abc Def". Runs
                            // of spaces simply keep the flag set.
                            int i = 1;
                            for (int i2 = 0; i2 < charArray.length; i2++) {
                                char c2 = charArray[i2];
                                if (Character.isWhitespace(c2)) {
                                    i = 1;
                                } else if (i != 0) {
                                    charArray[i2] = Character.toTitleCase(c2);
                                    i = 0;
                                }
                            }
                            lowerCase = new String(charArray);
                        }
                    }

                    // Parts are sent in the order id, title-cased holder, account number, IFSC,
                    // bank name, image. Only the holder name is reformatted; the other values go
                    // as typed.
                    Call<String> kycCall = service.uploadKyc(empIdBody, RequestBody.create(textPlain, lowerCase), RequestBody.create(MediaType.get("text/plain"), account), RequestBody.create(MediaType.get("text/plain"), ifsc), RequestBody.create(MediaType.get("text/plain"), bankName), itemImagePart);
                    loader.dialog.show();
                    kycCall.enqueue(new Callback<String>() {
                        @Override
                        public void onFailure(Call<String> call, Throwable e2) {
                            loader.dismiss();
                            Log.d(tag, "onFailure: " + e2.getLocalizedMessage());
                        }

                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            loader.dismiss();
                            if (response.isSuccessful()) {
                                try {
                                    if (response.body() != null) {
                                        JSONObject jsonObject = new JSONObject((String) response.body());
                                        // Status 1 clears kycRequired, so withdraw's KYC gate
                                        // opens, and locks the bank fields so the details already
                                        // sent with the KYC cannot be edited.
                                        if (jsonObject.getInt("status") == 1) {
                                            kycRequired = false;
                                            kycLayout.setVisibility(View.GONE);

                                            accountHolderEdit.setEnabled(false);
                                            accountNumberEdit.setEnabled(false);
                                            ifscEdit.setEnabled(false);
                                            bankNameEdit.setEnabled(false);

                                            // Uses the values captured before the request, not
                                            // what the now-disabled fields hold.
                                            saveBankDetails(WithdrawMoney.this, empId, holder, account, ifsc, bankName);
                                        }
                                        Toast.makeText(WithdrawMoney.this, jsonObject.getString("message"), 1).show();
                                        cameraRadio.setChecked(false);
                                        galleryRadio.setChecked(false);
                                    }
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                }
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                    showSnackbar(jsonObject.getString("message"));
                                } catch (JSONException | IOException e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    });
                }
                // Returns here even when verifyBankDetails fails, so no toast is added on top of
                // whatever the validators do.
                return;
            } else {
                str = "Enter Bank name ";
            }
        } else {
            str = "Please select Withdraw Mode";
        }
        // Reached only when a field is empty or bank-account mode is not selected.
        Toast.makeText(this, str, 1).show();
    }

    /**
     * The View parameter matches the signature Android requires for a click handler declared in a
     * layout; the same holds for back, update and withdraw.
     */
    public void cancel(View view) {
        amountEdit.setText("");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout comes from the R class of another package, so every view id below is read
        // from there as well.
        setContentView(com.pritador.game.seven.R.layout.activity_withdraw);
        getSupportActionBar().hide();

        LinearLayout llBankDetails = (LinearLayout) findViewById(com.pritador.game.seven.R.id.llBankDetails);
        kycLayout = (LinearLayout) findViewById(com.pritador.game.seven.R.id.llKYC);
        panLayout = (LinearLayout) findViewById(com.pritador.game.seven.R.id.llPAN);
        loader = new LoadingDialogHelper(this);

        upiLayout = (LinearLayout) findViewById(com.pritador.game.seven.R.id.layout_view_upi);
        bankLayout = (LinearLayout) findViewById(com.pritador.game.seven.R.id.layout_view_account_bank);
        this.accountHolderEdit = (TextInputEditText) findViewById(com.pritador.game.seven.R.id.edt_account_holder_name);
        this.accountNumberEdit = (TextInputEditText) findViewById(com.pritador.game.seven.R.id.edt_account_number);
        this.ifscEdit = (TextInputEditText) findViewById(com.pritador.game.seven.R.id.edt_ifsc_code);
        this.bankNameEdit = (TextInputEditText) findViewById(com.pritador.game.seven.R.id.edt_bank_name);
        this.upiNumberEdit = (TextInputEditText) findViewById(com.pritador.game.seven.R.id.edt_upi_number);
        this.upiIdEdit = (TextInputEditText) findViewById(com.pritador.game.seven.R.id.edt_upi_id);

        this.paymentTypeSpinner = (Spinner) findViewById(com.pritador.game.seven.R.id.spinner_payment_type);
        this.bankAccountRadio = (RadioButton) findViewById(com.pritador.game.seven.R.id.radio_bank_account);
        this.upiRadio = (RadioButton) findViewById(com.pritador.game.seven.R.id.radio_upi);

        this.cameraRadio = (RadioButton) findViewById(com.pritador.game.seven.R.id.radio_camera);
        this.galleryRadio = (RadioButton) findViewById(com.pritador.game.seven.R.id.radio_gallery);
        this.panCameraRadio = (RadioButton) findViewById(com.pritador.game.seven.R.id.radio_pan_camera);
        this.panGalleryRadio = (RadioButton) findViewById(com.pritador.game.seven.R.id.radio_pan_gallery);
        // The first entry is a prompt. The list is filled before the adapter is built, so all five
        // entries appear in the spinner.
        this.paymentTypes.add("SELECT UPI");

        this.paymentTypes.add("GOOGLE PAY");
        this.paymentTypes.add("PHONE PAY");
        this.paymentTypes.add("PAYTM");
        this.paymentTypes.add("BHIM");


        snackbarParent = (CoordinatorLayout) findViewById(com.pritador.game.seven.R.id.co_ordinator_with);

        SharedPreferences prefs = AppUtils.getPreferences(WithdrawMoney.this);
        String empId = prefs.getString("sp_emp_id", null);
        String empNm = prefs.getString("sp_emp_name", null);

        this.amountEdit = (TextInputEditText) findViewById(com.pritador.game.seven.R.id.edit_amount_edt_withdraw);
        this.walletText = (TextView) findViewById(com.pritador.game.seven.R.id.wallet_text_v_withdraw);
        this.kycStatusText = (TextView) findViewById(com.pritador.game.seven.R.id.tvKyc);
        this.panStatusText = (TextView) findViewById(com.pritador.game.seven.R.id.tvPAN);

        CoordinatorLayout c = (CoordinatorLayout) findViewById(com.pritador.game.seven.R.id.co_ordinator_with);


        this.upiLayout = (LinearLayout) findViewById(com.pritador.game.seven.R.id.layout_view_upi);
        // Logging is added at level NONE, so the interceptor is in the chain but writes nothing.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // Connect, read and write each time out after one minute, which also covers the multipart
        // image uploads.
        clientBuilder.connectTimeout(1L, timeUnit);
        clientBuilder.readTimeout(1L, timeUnit);
        clientBuilder.writeTimeout(1L, timeUnit);
        clientBuilder.addInterceptor(loggingInterceptor);
        OkHttpClient client = clientBuilder.build();

        o_2 excluder = o_2.l;
        x_2 longPolicy = x_2.DEFAULT;
        a8.c_2 namingPolicy = a8.c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        e_2 gson = new e_2(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false, longPolicy, factories);
        //Retrofit object builder
        ga.o_2.b retrofitBuilder = StringUtils.retrofitBuilder(getString(com.pritador.game.seven.R.string.base_url));
        // The scalars converter lets ApiService methods return Call<String>; every callback here
        // parses that raw text itself with JSONObject.
        ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
        ha.a gsonFactory = StringUtils.createConverterFactory(retrofitBuilder.d, converterFactory, gson);
        // api must be assigned before any request below and before any listener that uses it can
        // fire, so this block has to stay ahead of them.
        api = (ApiService) StringUtils.createService(retrofitBuilder.d, gsonFactory, retrofitBuilder, client, ApiService.class);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(" ");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        /*Update Bank Details*/
        String empId_ = AppUtils.getPreferences(this).getString("sp_emp_id", null);
        // This request and the KYC, PAN and wallet requests further down all run asynchronously,
        // so their callbacks may arrive in any order.
        api.getBankDetails(empId_).enqueue(new BankDetailsCallback(this, empId_));

        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, paymentTypes);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        paymentTypeSpinner.setAdapter(stringArrayAdapter);


        // Each mode radio only reacts when it becomes checked; the unchecked event of the other
        // radio is ignored, so exactly one section is visible after a switch.
        upiRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    upiLayout.setVisibility(View.VISIBLE);
                    bankLayout.setVisibility(View.GONE);
                }
            }
        });

        bankAccountRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    upiLayout.setVisibility(View.GONE);
                    bankLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        cameraRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isChecked){
                if (isChecked) {
                    // The camera writes the full image to Pic.jpg in external storage; request
                    // code 1001 routes the result to the KYC camera branch of onActivityResult.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photo = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                    kycImageUri = Uri.fromFile(photo);
                    startActivityForResult(cameraIntent, 1001);
                }
            }
        });

        galleryRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                if (isChecked) {
                    // The gallery pick returns a content Uri in the result Intent, read under
                    // request code 1002.
                    Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    getIntent.setType("image/jpeg");
                    startActivityForResult(getIntent, 1002);
                }
            }
        });

        // Same as the KYC camera path, but writes Pan.jpg and uses request code 1003; the PAN
        // gallery below uses 1004.
        panCameraRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isChecked){
                if (isChecked) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photo = new File(Environment.getExternalStorageDirectory(), "Pan.jpg");
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                    panImageUri = Uri.fromFile(photo);
                    startActivityForResult(cameraIntent, 1003);
                }
            }
        });

        panGalleryRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                if (isChecked) {
                    Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    getIntent.setType("image/jpeg");
                    startActivityForResult(getIntent, 1004);
                }
            }
        });

        // Restores the saved UPI id and number only when the chosen entry equals savedPaymentType;
        // choosing any other entry leaves the fields as they are.
        paymentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                paymentTypeSpinner.setSelection(position);
                selectedPaymentType = parent.getItemAtPosition(position).toString();
                if (savedPaymentType.equals(selectedPaymentType)) {
                    upiIdEdit.setText(savedUpiId);
                    upiNumberEdit.setText(savedUpiNumber);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        termsCheckBox = findViewById(com.pritador.game.seven.R.id.checkBox);
        termsText = findViewById(com.pritador.game.seven.R.id.lblTerms);

        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            }
        });

        // Shows the loader before requesting the terms; TermsCallback handles the reply.
        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WithdrawMoney.this.loader.dialog.show();
                api.getTerms("playmatka")
                        .enqueue(new TermsCallback(WithdrawMoney.this));
            }
        });

        // OR-ing in UNDERLINE_TEXT_FLAG keeps the paint flags already set and only adds the
        // underline.
        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        ifscEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The lookup fires only when the text is exactly 11 characters long, for example
                // as the 11th character is typed, and only if the IFSC validator accepts it; a 10
                // or 12 character text sends nothing.
                if (s.toString().length() == 11) {
                    try {
                        if (AppUtils.validateIfsc(ifscEdit, true, "Please enter valid IFSC code")) {
                            String ifsc = ifscEdit.getText().toString().trim();

                            api.getIfscDetails(ifsc)
                                    .enqueue(new IfscDetailsCallback(WithdrawMoney.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });




        captchaRefresh = (ImageView)this.findViewById(com.pritador.game.seven.R.id.regen);
        TextInputEditText captchaInputEdt = (TextInputEditText)this.findViewById(com.pritador.game.seven.R.id.captchaInput);
        captchaImage = (CaptchaImageView)this.findViewById(com.pritador.game.seven.R.id.image);
        captchaImage.setIsDotNeeded(true);

        // add onClick Listener on Refresh Button
        captchaRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting puts the refresh on the view's message queue, so it runs on the UI
                // thread after the current event has finished.
                captchaImage.post(new CaptchaRefreshTask(captchaImage));
            }
        });

        // The loader is shown again before each status request. Both requests are in flight at
        // once and their callbacks get the activity itself.
        loader.dialog.show();
        String empId_kyc = AppUtils.getPreferences(this).getString("sp_emp_id", null);
        api.getKycStatus(empId_kyc).enqueue(new KycStatusCallback(this));

        loader.dialog.show();
        String empId_pan = AppUtils.getPreferences(this).getString("sp_emp_id", null);
        // The PAN status uses the same getKycStatus endpoint as the KYC check above; only the
        // callback differs.
        api.getKycStatus(empId_pan).enqueue(new PanStatusCallback(this));

        try {
            String emp_id = AppUtils.getPreferences(this).getString("sp_emp_id", null);
            // The wallet reply goes to WalletCallback; updateWallet and handleWalletResponse are
            // there to write the balance into walletText.
            api.getWallet(emp_id).enqueue(new WalletCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the whole stream into memory in 1024-byte chunks until read returns -1. A 2500-byte
     * image could arrive as 1024, 1024 and 452 bytes before end of stream.
     */
    public byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                return byteBuffer.toByteArray();
            }
            byteBuffer.write(buffer, 0, read);
        }
    }

    public void back(View view) {
        finish();
    }

    /**
     * Request codes match the ones used when the pickers are launched: 1001 and 1002 are KYC
     * camera and gallery, 1003 and 1004 are PAN camera and gallery. Each branch returns after
     * handling RESULT_OK or RESULT_CANCELED; any other result code matches no later branch and
     * does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 1001) {
                //kyc from camera
                if (resultCode == RESULT_OK) {
                    // The camera path reads from the Uri saved before launch, since the image went
                    // to that file.
                    byte[] kycImageBytes = readBytes(getContentResolver().openInputStream(kycImageUri));
                    uploadKyc(kycImageBytes);
                    return;
                } else if (resultCode == RESULT_CANCELED) {
                    // Unchecking both radios on cancel lets the user tap the same option again and
                    // start a new pick.
                    cameraRadio.setChecked(false);
                    galleryRadio.setChecked(false);
                    return;
                }
            }
            if (requestCode == 1002) {

                //kyc from gallery
                if (resultCode == RESULT_OK) {
                    // The gallery path reads the content Uri returned in the result Intent.
                    byte[] kycImageBytes = readBytes(getContentResolver().openInputStream(data.getData()));
                    uploadKyc(kycImageBytes);
                    return;
                } else if (resultCode == RESULT_CANCELED) {
                    cameraRadio.setChecked(false);
                    galleryRadio.setChecked(false);
                    return;
                }
            }
            if (requestCode == 1003) {
                //pan from camera
                if (resultCode == RESULT_OK) {
                    byte[] panImageBytes = readBytes(getContentResolver().openInputStream(panImageUri));
                    uploadPan(panImageBytes);
                    return;
                } else if (resultCode == RESULT_CANCELED) {
                    panCameraRadio.setChecked(false);
                    panGalleryRadio.setChecked(false);
                    return;
                }
            }
            if (requestCode == 1004) {
                //pan from gallery
                if (resultCode == RESULT_OK) {
                    byte[] panImageBytes = readBytes(getContentResolver().openInputStream(data.getData()));
                    uploadPan(panImageBytes);
                    return;
                } else if (resultCode == RESULT_CANCELED) {
                    panCameraRadio.setChecked(false);
                    panGalleryRadio.setChecked(false);
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * A non-empty balance is stored under sp_wallet and shown; withdraw later parses the shown
     * text as an int balance.
     */
    public final void updateWallet(String wallet) {
        if (AppUtils.isNotEmpty(wallet)) {
            StringUtils.putString(AppUtils.getPreferences(this).edit(), "sp_wallet", wallet);
            walletText.setText(wallet);
        } else {
            Toast.makeText(WithdrawMoney.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }


    public void update(View view) {
    }

    /**
     * Checks run in a fixed order: KYC gate, bank fields, empty amount, amount against wallet,
     * range 1000 to 50000, then the PAN rule for amounts above 10000. Only then does the bank-mode
     * field check send the request. Each failing check shows its message and stops.
     */
    public void withdraw(View view) {
        Toast toast = null;
        // Proceeds only if kycUploaded is true or kycRequired is false; otherwise the final else
        // shows "Please upload KYC".
        if (kycUploaded || !kycRequired) {
            SharedPreferences prefs = AppUtils.getPreferences(this);
            final String empId = prefs.getString("sp_emp_id", null);
            String empNo = prefs.getString("sp_emp_contact", null);
            // The balance comes from walletText, so it holds whatever the last wallet update put
            // there.
            int wallet = Integer.parseInt(this.walletText.getText().toString());
            String valueOf = StringUtils.getText(this.amountEdit);


            // Bank details are checked before the amount, even when bank-account mode is not
            // selected.
            if (!verifyBankDetails()) {
                return;
            }


            if (!AppUtils.isNotEmpty(valueOf)) {
                showSnackbar("AMOUNT SHOULD NOT BE 0 FOR WITHDRAW!");
                return;
            }
            final int num;
            try {
                num = Integer.parseInt(valueOf);
            } catch (NumberFormatException e) {
                // A digit string too long for an int is above any wallet balance.
                showSnackbar("AMOUNT SHOULD BE LESS OR EQUAL TO WALLET BALANCE FOR WITHDRAW!");
                return;
            }
            // The wallet check comes before the range check: with a balance of 800, an amount of
            // 900 fails here before the 1000 minimum is reached.
            if (num > wallet) {
                showSnackbar("AMOUNT SHOULD BE LESS OR EQUAL TO WALLET BALANCE FOR WITHDRAW!");
                return;
            }

            // Both limits are inclusive: 1000 and 50000 pass, 999 and 50001 fail.
            if (num < 1000 || num > 50000) {
                showSnackbar("Minimum 1000 - Maximum  50000 Per Withdrawal");
                return;
            }

            // Amounts up to 10000 always go on; larger ones need panVerified. For example 15000
            // with panVerified false goes to the PAN branch below.
            if (num <= 10000 || panVerified) {
                if (num <= 10000) {
                    // For small amounts the bank fields are locked and both upload sections hidden
                    // before sending.
                    this.accountHolderEdit.setEnabled(false);
                    this.accountNumberEdit.setEnabled(false);
                    this.ifscEdit.setEnabled(false);
                    this.bankNameEdit.setEnabled(false);
                    this.kycLayout.setVisibility(View.GONE);
                    this.panLayout.setVisibility(View.GONE);
                }
                if (AppUtils.isNotEmpty("Withdraw")) {
                    try {
                        // Only proceeds while no withdrawal has been started on this screen.
                        if (withdrawState == "no") {
                            String str2 = "Please select Withdraw Mode";
                            // str2 stays "Please select Withdraw Mode" unless bank-account mode is
                            // checked, and only the path that sends the request returns without a
                            // toast.
                            if (bankAccountRadio.isChecked()) {
                                str2 = null;
                                final String holder = this.accountHolderEdit.getText().toString();
                                final String account = this.accountNumberEdit.getText().toString();
                                final String ifsc = this.ifscEdit.getText().toString();
                                final String bankName = this.bankNameEdit.getText().toString();
                                if (holder.equals("")) {
                                    str2 = "Enter Account Holder Name";
                                } else if (account.equals("")) {
                                    str2 = "Enter Account Number ";
                                } else if (ifsc.equals("")) {
                                    str2 = "Enter IFSC CODE ";
                                } else if (!bankName.equals("")) {
                                    if (verifyBankDetails()) {
                                        // Set before enqueuing so that a second tap while the
                                        // request is in flight is ignored.
                                        withdrawState = "yes";
                                        try {
                                            // The amount is sent as its decimal string, with the
                                            // fixed type value "bank_type" and withdrawKey.
                                            api.withdraw(holder, account, ifsc, "bank_type", String.valueOf(num), empId, withdrawKey)
                                                    .enqueue(new Callback<String>() {
                                                        @Override
                                                        public void onFailure(Call<String> call, Throwable e2) {
                                                            e2.printStackTrace();
                                                            // Resetting on failure allows the user to try again.
                                                            withdrawState = "no";
                                                        }

                                                        @Override
                                                        public void onResponse(Call<String> call, Response<String> response) {
                                                            if (response.isSuccessful()) {
                                                                try {
                                                                    // Bank details are saved on any 2xx reply, before
                                                                    // its Code is checked.
                                                                    saveBankDetails(WithdrawMoney.this, empId, holder, account, ifsc, bankName);
                                                                    JSONObject jsonObject = new JSONObject(response.body());
                                                                    // getInt accepts a numeric 200 or the string "200".
                                                                    // withdrawState stays "yes" after a 2xx reply, so
                                                                    // later taps on this screen send nothing.
                                                                    if (jsonObject.getInt("Code") == 200) {
                                                                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(WithdrawMoney.this);
                                                                        dialogBuilder.setCancelable(true);
                                                                        // For num 5000 the title reads "Payment Result 5000
                                                                        // POINTS".
                                                                        String ss = "Payment Result " + num + " POINTS";
                                                                        dialogBuilder.setTitle(ss);
                                                                        dialogBuilder.setIcon(WithdrawMoney.this.getResources().getDrawable(com.pritador.game.seven.R.drawable.ic_success));
                                                                        dialogBuilder.setMessage("Payment processing...");
                                                                        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                                                // CLEAR_TOP returns to an ActivityDashboard already
                                                                                // in the back stack and closes the screens above it,
                                                                                // including this one.
                                                                                startActivity(new Intent(WithdrawMoney.this, ActivityDashboard.class)
                                                                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                                                            }
                                                                        };
                                                                        dialogBuilder.setPositiveButton("Okay", okListener);
                                                                        dialogBuilder.create().show();
                                                                    } else {
                                                                        // Any Code other than 200 shows the toast and closes
                                                                        // this screen.
                                                                        Toast.makeText(WithdrawMoney.this, "Deposit faild. error code " + 1, Toast.LENGTH_SHORT).show();
                                                                        finish();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            } else {
                                                                // A non-2xx reply allows another attempt.
                                                                withdrawState = "no";
                                                            }
                                                        }
                                                    });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Returns here once the request has been sent or
                                    // verifyBankDetails has failed, so no toast follows.
                                    return;
                                } else {
                                    str2 = "Enter Bank name ";
                                }
                            }
                            Toast.makeText(WithdrawMoney.this, str2, 1).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showSnackbar("DESCRIPTION NOT FOUND!");
                }
                return;
            }
            else {
                // Reached for amounts above 10000 without a verified PAN: the PAN section is shown
                // and the withdrawal is not sent.
                panLayout.setVisibility(View.VISIBLE);
                SpannableString s = new SpannableString("PAN (Upload Your PAN Card)");
                // The span runs from index 4 to just past the closing bracket at index 25, so
                // "(Upload Your PAN Card)" is drawn in red and "PAN " keeps its normal colour.
                int endIndex = "PAN (Upload Your PAN Card)".indexOf(")", 4);
                s.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(com.pritador.game.seven.R.color.red)), 4, endIndex + 1, 0);
                panStatusText.setText(s);
                String msg = "Pan Card Is Mandatory For Withdrawal More Than Rs.10000";
                // When KYC is still required, the bank fields are reopened for editing so they can
                // be sent along with the KYC image, and the message names both cards.
                if (kycRequired) {
                    this.accountHolderEdit.setEnabled(true);
                    this.accountNumberEdit.setEnabled(true);
                    this.ifscEdit.setEnabled(true);
                    this.bankNameEdit.setEnabled(true);
                    kycLayout.setVisibility(View.VISIBLE);
                    SpannableString sKyc = new SpannableString("KYC (Pending)");
                    // In "KYC (Pending)" the closing bracket is at index 12, so the red span
                    // covers "(Pending)".
                    int endIndexKyc = "KYC (Pending)".indexOf(")", 4);
                    sKyc.setSpan(new ForegroundColorSpan(getResources().getColor(com.pritador.game.seven.R.color.red)), 4, endIndexKyc + 1, 0);
                    kycStatusText.setText(sKyc);
                    msg = "Pan Card and Aadhaar Card Is Mandatory For Withdrawal More Than Rs.10000";
                }
                toast = Toast.makeText(this, msg, 1);
            }
        } else {
            toast = Toast.makeText(this, "Please upload KYC", 0);
        }
        // Each path that reaches this line has assigned toast; the paths that send or reject a
        // withdrawal return earlier.
        toast.show();
    }
}
