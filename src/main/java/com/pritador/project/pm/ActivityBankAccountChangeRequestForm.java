/*
 * Shows a bank-account change form whose six fields are either typed by the user or filled and
 * locked from a server reply. On creation it sends the stored employee id to
 * checkBankUpdateRequest. That id is encrypted with CryptoHelper before sending. On submit it
 * validates every field, puts them with the same id into one encrypted JSON payload and sends it
 * to changeBankAccount. The static handleAccountResponse and handleVerificationResponse take this
 * form and a JSON response string and act on its Code. Both requests first show the loading dialog
 * and read the employee id and bearer token from the stored preferences.
 */
package com.pritador.project.pm;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.pritador.game.seven.R;

import app.client.ViewModelHelper;
import app.network.ApiService;
import app.prefs.AppPreferences;
import app.ui.BankAccountChangeCallback;
import app.ui.BankAccountDialogListener;
import app.ui.BankChangeRequestCallback;
import app.ui.CryptoHelper;
import app.ui.DashboardRedirectListener;
import app.ui.IfscTextWatcher;
import app.ui.KycVerifyDialogRunnable;
import app.ui.LoadingDialogHelper;
import app.ui.MacMismatchEvent;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

public class ActivityBankAccountChangeRequestForm extends BaseActivity {
    
    /**
     * Read by pressSubmit and written by handleAccountResponse, which sets their text and disables
     * them when the reply code is 203.
     */
    public TextInputEditText nameInput;
    public TextInputEditText accountNumberInput;
    public TextInputEditText ifscInput;
    public TextInputEditText bankNameInput;
    public TextInputEditText upiInput;
    public TextInputEditText aadhaarInput;
    public MaterialButton submitButton;
    /**
     * Created in initViews; shown before each request is built and dismissed in the catch blocks
     * when building a request throws.
     */
    public LoadingDialogHelper loadingDialog;
    
    /**
     * Retrofit service built from ViewModelHelper's client; both changeBankAccount and
     * checkBankUpdateRequest come from it.
     */
    public ApiService accountViewModel;
    public TextView kycAlertText;
    public AlertDialog alertDialog;
    
    public static final int INITIAL_STATE = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bank_account_change_request_form);
        
        getSupportActionBar().hide();
        
        // Order matters: initViews assigns the views, loadingDialog and accountViewModel, which
        // setupTextWatchers and fetchBankChangeRequest then use; calling either first would hit
        // null fields.
        initViews();
        setupTextWatchers();
        fetchBankChangeRequest();
    }
    
    private void initViews() {
        nameInput = findViewById(R.id.txtName);
        accountNumberInput = findViewById(R.id.txtAcNo);
        ifscInput = findViewById(R.id.txtIfsc);
        bankNameInput = findViewById(R.id.txtBankName);
        upiInput = findViewById(R.id.txtUpiId);
        aadhaarInput = findViewById(R.id.txtAadhaarNo);
        submitButton = findViewById(R.id.btnBankAccountChangeRequestForm);
        kycAlertText = findViewById(R.id.tvKycVerifyAlertString);
        
        // Animate alert text
        AlphaAnimation blinkAnimation = new AlphaAnimation(1.0f, 0.1f);
        // The alpha fades from fully opaque to 10% over 3 seconds and repeats without end;
        // setFillAfter keeps the last alpha if the animation stops.
        blinkAnimation.setDuration(3000);
        blinkAnimation.setFillAfter(true);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setInterpolator(new AccelerateInterpolator());
        kycAlertText.startAnimation(blinkAnimation);
        
        loadingDialog = new LoadingDialogHelper(this);
        accountViewModel = ViewModelHelper.getClient(this).create(ApiService.class);
    }
    
    /**
     * Attaches an IfscTextWatcher, given this activity, to the IFSC field only.
     */
    private void setupTextWatchers() {
        // IFSC input watcher
        ifscInput.addTextChangedListener(new IfscTextWatcher(this));
    }
    
    /**
     * Takes a View so it can serve as a click handler; a request is built only after every
     * validator passes.
     */
    public void pressSubmit(View view) {
        // Every field is validated so that all errors are shown at once
        boolean isValid = AppUtils.validateRequired(nameInput, "Please enter bank holder name")
                & AppUtils.validateAccountNumber(accountNumberInput, true, "Please enter valid bank account number")
                & AppUtils.validateIfsc(ifscInput, true, "Please enter valid IFSC code")
                & AppUtils.validateRequired(bankNameInput, "Please enter bank name")
                & AppUtils.validateRequired(upiInput, "Enter Upi Id")
                & AppUtils.validateRequired(aadhaarInput, "Enter Aadhaar Number");
        
        // Any false validator result stops here, so no loading dialog is shown and nothing is
        // sent.
        if (!isValid) return;
        
        try {
            // The dialog is shown before the payload is built; if JSON building or encryption
            // throws, the catch dismisses it and nothing is sent, with no message to the user.
            loadingDialog.dialog.show();
            
            AppPreferences prefs = (AppPreferences) AppUtils.getPreferences(this);
            // Both values default to null when missing; org.json's put removes a key whose value
            // is null, so a missing id leaves dp_id out of the payload.
            String empId = prefs.getString("sp_emp_id", null);
            String authToken = prefs.getString("sp_bearer_token", null);
            
            CryptoHelper cryptoHelper = new CryptoHelper(this);
            JSONObject json = new JSONObject();
            json.put("dp_id", empId);
            json.put("account_holder_name", nameInput.getText().toString().trim());
            json.put("account_number", accountNumberInput.getText().toString().trim());
            json.put("ifsc_code", ifscInput.getText().toString().trim());
            json.put("bank_name", bankNameInput.getText().toString().trim());
            json.put("upiid", upiInput.getText().toString().trim());
            json.put("adharnumber", aadhaarInput.getText().toString().trim());
            
            // The JSON text is encrypted, passed through CryptoHelper.encode and trimmed; the
            // result is sent as the body string, while the token is wrapped by
            // AppUtils.authHeader.
            String encrypted = CryptoHelper.encode(cryptoHelper.encrypt(json.toString())).trim();
            
            Call<String> call = accountViewModel.changeBankAccount(encrypted, AppUtils.authHeader(authToken));
            // The call runs asynchronously; BankAccountChangeCallback receives this form and the
            // same cryptoHelper instance that encrypted the request.
            call.enqueue(new BankAccountChangeCallback(this, cryptoHelper));
            
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }
    
    /**
     * Closes the form with finish.
     */
    public void back(View view) {
        finish();
    }
    
    /**
     * Same encrypt-and-send steps as pressSubmit, but the payload holds only dp_id and the reply
     * goes to BankChangeRequestCallback.
     */
    private void fetchBankChangeRequest() {
        try {
            loadingDialog.dialog.show();
            
            AppPreferences prefs = (AppPreferences) AppUtils.getPreferences(this);
            String empId = prefs.getString("sp_emp_id", null);
            String authToken = prefs.getString("sp_bearer_token", null);
            
            CryptoHelper cryptoHelper = new CryptoHelper(this);
            JSONObject json = new JSONObject();
            json.put("dp_id", empId);
            
            String encrypted = CryptoHelper.encode(cryptoHelper.encrypt(json.toString())).trim();
            
            Call<String> call = accountViewModel.checkBankUpdateRequest(encrypted, AppUtils.authHeader(authToken));
            call.enqueue(new BankChangeRequestCallback(this, cryptoHelper));
            
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }
    
    /**
     * Parses the JSON and branches on the integer Code. For 203 each of the six fields gets the
     * matching server value and is disabled, then a dialog shows the server message with an Ok
     * listener given the JSON. For 200 a KycVerifyDialogRunnable is posted after 100 ms. Any other
     * code does nothing.
     */
    public static void handleAccountResponse(ActivityBankAccountChangeRequestForm form, String responseJson) {
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            int code = jsonObject.getInt("Code");
            
            if (code == 203) {
                form.nameInput.setText(jsonObject.getString("account_holder_name"));
                form.nameInput.setEnabled(false);
                form.accountNumberInput.setText(jsonObject.getString("account_number"));
                form.accountNumberInput.setEnabled(false);
                form.ifscInput.setText(jsonObject.getString("ifsc_code"));
                form.ifscInput.setEnabled(false);
                form.bankNameInput.setText(jsonObject.getString("bank_name"));
                form.bankNameInput.setEnabled(false);
                form.upiInput.setText(jsonObject.getString("upiid"));
                form.upiInput.setEnabled(false);
                form.aadhaarInput.setText(jsonObject.getString("adharnumber"));
                form.aadhaarInput.setEnabled(false);
                
                // With setCancelable(false) the back key and outside touches do not close the
                // dialog, so it leaves through Ok and BankAccountDialogListener.
                new MaterialAlertDialogBuilder(form,
                        R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background)
                        .setCancelable(false)
                        .setIcon(R.drawable.ic_warning_20)
                        .setTitle("Bank Account Change Request Form")
                        .setMessage(jsonObject.getString("message"))
                        .setPositiveButton("Ok", new BankAccountDialogListener(form, jsonObject))
                        .show();
                        
            } else if (code == 200) {
                // A Handler built without a Looper binds to the current thread's looper, so this
                // must run on a thread that has one, such as the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new KycVerifyDialogRunnable(form), 100);
            }
            
        } catch (Exception e) {
            // A missing key or a non-numeric Code throws JSONException, which is printed and ends
            // the method, possibly after only some fields were filled.
            e.printStackTrace();
        }
    }
    
    /**
     * Compares the reply's macid with AppUtils.getMacId, ignoring case, and posts a
     * MacMismatchEvent on the default EventBus when they differ. Then a Code of 200 shows a
     * non-cancelable dialog whose Ok is handled by DashboardRedirectListener.
     */
    public static void handleVerificationResponse(ActivityBankAccountChangeRequestForm form, String responseJson) {
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            
            String serverMacId = jsonObject.optString("macid");
            String localMacId = AppUtils.getMacId(form);
            
            if (!serverMacId.equalsIgnoreCase(localMacId)) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            
            // The mismatch event is posted before Code is read, so it goes out even when Code is
            // missing and getInt throws.
            int code = jsonObject.getInt("Code");
            if (code == 200) {
                new MaterialAlertDialogBuilder(form,
                        R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background)
                        .setCancelable(false)
                        .setIcon(R.drawable.ic_warning_20)
                        .setTitle("Bank Account Change Request Form")
                        .setMessage(jsonObject.optString("message"))
                        .setPositiveButton("Ok", new DashboardRedirectListener(form))
                        .show();
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
