package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.pritador.game.seven.R;
import com.pritador.project.pm.ActivityBankDetails;

import org.json.JSONObject;

import app.client.ViewModelHelper;
import app.common.StringUtils;
import app.network.ApiService;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

/**
 * The Withdrawal tab: checks the device and the withdraw block, shows the KYC, PAN and UPI state
 * of the saved payout account, and sends a withdraw request within the server's limits. Every
 * request sends encrypted JSON with a bearer token, and every reply is decrypted before it is
 * parsed.
 */
public class WithdrawFragment extends h1.m_2 {

    public TextInputEditText accountHolderEdit, accountNumberEdit, ifscEdit, bankNameEdit, upiEdit, panNumberEdit, amountEdit;
    public LinearLayout layoutKyc, layoutKycVerifyUpi, layoutBankDetailsAadhaar, layoutUpi, layoutUpiVerifySupport, layoutPan,
            layoutPanNumber, layoutEnterAmount, layoutWithdrawCancel;
    public TextView walletText, limitText, contactSupportKycText, contactSupportPanText, upiVerifySupportText;
    public Button verifyUpiButton;
    public LoadingDialogHelper loadingHelper;
    public ApiService apiService;
    /**
     * These start false and are set only by the status replies.
     */
    public boolean kycPending, panVerified, upiVerified, withdrawBlocked;
    public String selectedState = "";
    /**
     * These defaults apply until the limits reply replaces them.
     */
    public int minWithdraw = 1000, maxWithdraw = 50000;
    /**
     * This is a one-element array so BankAccountFetchCallback can change its element while the
     * field itself stays final.
     */
    public final String[] upiIdHolder = {""};

    @Override
    public View T(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_withdraw, viewGroup, false);
        this.loadingHelper = new LoadingDialogHelper(j());
        this.apiService = ViewModelHelper.getClient(j()).create(ApiService.class);
        this.walletText = (TextView) inflate.findViewById(R.id.wallet_text_withdraw);
        this.limitText = (TextView) inflate.findViewById(R.id.tv_withdraw_limit);
        this.layoutKyc = (LinearLayout) inflate.findViewById(R.id.layout_kyc);
        this.contactSupportKycText = (TextView) inflate.findViewById(R.id.tv_contact_support_kyc);
        this.layoutKycVerifyUpi = (LinearLayout) inflate.findViewById(R.id.layout_kyc_verify_upi);
        this.layoutBankDetailsAadhaar = (LinearLayout) inflate.findViewById(R.id.layout_bank_details_aadhaar);
        this.accountHolderEdit = (TextInputEditText) inflate.findViewById(R.id.edt_account_holder_name);
        this.accountNumberEdit = (TextInputEditText) inflate.findViewById(R.id.edt_account_number);
        this.ifscEdit = (TextInputEditText) inflate.findViewById(R.id.edt_ifsc_code);
        this.bankNameEdit = (TextInputEditText) inflate.findViewById(R.id.edt_bank_name);
        this.layoutUpi = (LinearLayout) inflate.findViewById(R.id.layout_upi);
        this.upiEdit = (TextInputEditText) inflate.findViewById(R.id.edt_upi_id);
        this.verifyUpiButton = (Button) inflate.findViewById(R.id.btn_verify_upi);
        this.layoutUpiVerifySupport = (LinearLayout) inflate.findViewById(R.id.layout_upi_verify_support);
        this.upiVerifySupportText = (TextView) inflate.findViewById(R.id.tv_upi_verify_support);
        this.layoutPan = (LinearLayout) inflate.findViewById(R.id.layout_pan);
        this.layoutPanNumber = (LinearLayout) inflate.findViewById(R.id.layout_pan_number);
        this.panNumberEdit = (TextInputEditText) inflate.findViewById(R.id.edt_pan_number);
        this.contactSupportPanText = (TextView) inflate.findViewById(R.id.tv_contact_support_pan);
        this.layoutEnterAmount = (LinearLayout) inflate.findViewById(R.id.layout_enter_amount);
        this.amountEdit = (TextInputEditText) inflate.findViewById(R.id.edt_withdraw_amount);
        this.layoutWithdrawCancel = (LinearLayout) inflate.findViewById(R.id.layout_withdraw_cancel);

        // KYC and UPI are completed on the bank details screen.
        inflate.findViewById(R.id.btn_complete_kyc).setOnClickListener(v -> D0(new Intent(j(), ActivityBankDetails.class)));
        this.verifyUpiButton.setOnClickListener(v -> D0(new Intent(j(), ActivityBankDetails.class)));
        inflate.findViewById(R.id.btn_upload_pan).setOnClickListener(v -> uploadPan());
        inflate.findViewById(R.id.btn_withdraw).setOnClickListener(v -> withdraw());
        // A full 11-character IFSC code fills the bank name.
        this.ifscEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an editable field starts a lookup, so text set on a disabled field sends no
                // request.
                if (s.length() == 11 && ifscEdit.isEnabled()) {
                    lookupBankName(s.toString());
                }
            }
        });

        // The PAN upload lock of three failed uploads ends 15 minutes after it started.
        SharedPreferences prefs = AppUtils.getPreferences(j());
        // The reset needs both the flag and 15 minutes (900000 ms) past the stored timestamp. A
        // lock started at 10:00 clears on the first open after 10:15.
        if (prefs.getBoolean("sp_pan_upload_count_reset_flag", false)
                && System.currentTimeMillis() > prefs.getLong("sp_pan_upload_count_reset_timestamp", 0) + (15 * 60 * 1000)) {
            prefs.edit().putBoolean("sp_pan_upload_count_reset_flag", false).putInt("sp_pan_upload_count", 0).commit();
        }
        // At three or more uploads the PAN entry is hidden and only the support notice shows.
        if (prefs.getInt("sp_pan_upload_count", 0) >= 3) {
            layoutPanNumber.setVisibility(View.GONE);
            contactSupportPanText.setVisibility(View.VISIBLE);
        }

        String empId = prefs.getString("sp_emp_id", null);
        // Without a user id no request is sent and the bare layout is returned.
        if (!AppUtils.isNotEmpty(empId)) {
            Toast.makeText(j(), "Name NotFound!", Toast.LENGTH_SHORT).show();
            return inflate;
        }
        // The limits, state and device requests all start from here without waiting for each
        // other.
        loadingHelper.dialog.show();
        apiService.withdrawalLimit().enqueue(new SettingsCallback(this));
        // The state is read only with the location permission; without it the user is asked first.
        if (ContextCompat.checkSelfPermission(j(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            fetchState();
        } else {
            new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background)
                    .setCancelable(false)
                    .setTitle("Location Required")
                    .setMessage("Allow location access to withdraw.")
                    .setPositiveButton("Allow", new LocationPermissionDialogListener(this))
                    .setNeutralButton("Settings", new LocationSettingsCopyListener(this))
                    .setNegativeButton("Exit", new ConfirmActionClickListener(this))
                    .create().show();
        }
        // The device id is sent twice, as macid and as device_id.
        try {
            JSONObject params = new JSONObject();
            params.put("dp_id", empId);
            params.put("macid", AppUtils.getMacId(j()));
            params.put("mobile", prefs.getString("sp_emp_contact", null));
            params.put("device_id", AppUtils.getMacId(j()));
            CryptoHelper cryptoHelper = new CryptoHelper(j());
            apiService.verifyUser(CryptoHelper.encode(cryptoHelper.encrypt(params.toString())).trim(), token())
                    .enqueue(new MacIdVerifyCallback(this, cryptoHelper));
        } catch (Exception e) {
            // Any failure to build the request only dismisses the dialog and shows no message.
            loadingHelper.dismiss();
        }
        return inflate;
    }

    public final String token() {
        return AppUtils.authHeader(AppUtils.getPreferences(j()).getString("sp_bearer_token", null));
    }

    /** The user's dp_id as encrypted request text. */
    public final String userPayload(CryptoHelper cryptoHelper) throws Exception {
        JSONObject params = new JSONObject();
        params.put("dp_id", AppUtils.getPreferences(j()).getString("sp_emp_id", null));
        return CryptoHelper.encode(cryptoHelper.encrypt(params.toString())).trim();
    }

    /** min_withdrawal / max_withdrawal of the limits reply bound the amount. */
    public static void applyWithdrawLimits(WithdrawFragment fragment, String reply) throws Exception {
        JSONObject object = new JSONObject(reply);
        // The minimum is stored before max_withdrawal is read. A reply without max_withdrawal
        // therefore changes only the minimum and leaves the label as it was.
        fragment.minWithdraw = object.getInt("min_withdrawal");
        fragment.maxWithdraw = object.getInt("max_withdrawal");
        // For example, 500 and 20000 give "Minimum 500 - Maximum 20000 Per Withdrawal".
        fragment.limitText.setText("Minimum " + fragment.minWithdraw + " - Maximum " + fragment.maxWithdraw + " Per Withdrawal");
    }

    /** The device is verified: the withdraw block of the user's account is checked next. */
    public void checkSessionStatus() {
        try {
            loadingHelper.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(j());
            String payload = userPayload(cryptoHelper);
            // The encrypted payload goes to the callback so the requests that follow can reuse it
            // as it is.
            apiService.checkState(payload, token()).enqueue(new WithdrawBlockCallback(this, cryptoHelper, payload));
        } catch (Exception e) {
            loadingHelper.dismiss();
        }
    }

    public final void fetchState() {
        try {
            loadingHelper.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(j());
            // This uses the same checkState request as checkSessionStatus; only the callback
            // differs.
            apiService.checkState(userPayload(cryptoHelper), token()).enqueue(new StateFetchCallback(this, cryptoHelper));
        } catch (Exception e) {
            loadingHelper.dismiss();
        }
    }

    /**
     * The payload arrives already encrypted by the caller. Unlike the other senders, nothing here
     * catches a failure.
     */
    public void verifyKycStatus(String payload) {
        loadingHelper.dialog.show();
        CryptoHelper cryptoHelper = new CryptoHelper(j());
        apiService.checkKyc(payload, token()).enqueue(new KycStatusCallback(this, cryptoHelper, AppUtils.getPreferences(j()), payload));
    }

    /** After the KYC status: the PAN status, the saved bank account and the wallet. */
    public static void fetchKycStatus(WithdrawFragment fragment, String payload) {
        CryptoHelper cryptoHelper = new CryptoHelper(fragment.j());
        String token = fragment.token();
        fragment.loadingHelper.dialog.show();
        fragment.apiService.checkPan(payload, token).enqueue(new PanStatusCallback(fragment, cryptoHelper));
        // The shared holder receives the saved UPI id from the account reply.
        fragment.apiService.custAccDetails(payload, token).enqueue(new BankAccountFetchCallback(fragment, cryptoHelper, fragment.upiIdHolder));
        fragment.loadWallet(payload);
    }

    public final void loadWallet(String payload) {
        final CryptoHelper cryptoHelper = new CryptoHelper(j());
        // This call never touches the loading dialog; the request that started the dialog
        // dismisses it.
        apiService.walletBalance(payload, token()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject object = new JSONObject(new String(cryptoHelper.decrypt(response.body())).trim());
                        // withdraw() parses this text as the balance, so it must hold the numeric
                        // "data" value.
                        walletText.setText(object.getString("data"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failure keeps the previous balance text.
                AppUtils.showNetworkError(j());
            }
        });
    }

    public final void lookupBankName(String ifsc) {
        try {
            loadingHelper.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject params = new JSONObject();
            params.put("ifsc_code", ifsc);
            // Unlike the other calls, this one carries no bearer token.
            apiService.automaticBankname(CryptoHelper.encode(cryptoHelper.encrypt(params.toString())).trim())
                    .enqueue(new BankNameLookupCallback(this, cryptoHelper));
        } catch (Exception e) {
            loadingHelper.dismiss();
        }
    }

    public final void uploadPan() {
        // The PAN is upper-cased before both the empty check and the upload.
        String pan = StringUtils.getText(panNumberEdit).toUpperCase();
        if (!AppUtils.isNotEmpty(pan)) {
            panNumberEdit.setError("Please enter PAN number");
            return;
        }
        try {
            loadingHelper.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject params = new JSONObject();
            params.put("dp_id", AppUtils.getPreferences(j()).getString("sp_emp_id", null));
            params.put("pan_number", pan);
            apiService.savePancards(CryptoHelper.encode(cryptoHelper.encrypt(params.toString())).trim(), token())
                    .enqueue(new PanUploadCallback(this, cryptoHelper));
        } catch (Exception e) {
            loadingHelper.dismiss();
        }
    }

    /**
     * Sends the withdraw request to the saved account. Amounts over 10000 need a verified PAN; the
     * amount must lie within the server's limits and the wallet.
     */
    public final void withdraw() {
        // The checks run in order, and the first one that fails stops the request with its own
        // message.
        if (withdrawBlocked) {
            Toast.makeText(j(), "Withdrawal Is Blocked For Your Account", Toast.LENGTH_SHORT).show();
            return;
        }
        if (kycPending) {
            Toast.makeText(j(), "Please complete your KYC", Toast.LENGTH_SHORT).show();
            return;
        }
        String amount = StringUtils.getText(amountEdit);
        if (!AppUtils.isNotEmpty(amount)) {
            amountEdit.setError("Please enter amount");
            return;
        }
        final int num;
        try {
            // Integer.parseInt rejects decimals such as "1500.50" and values above 2147483647.
            num = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            amountEdit.setError("Please enter a valid amount");
            return;
        }
        // The amount is compared with the shown balance. For example, 1500 against "1200.50" stops
        // here.
        if (num > Double.parseDouble(walletText.getText().toString())) {
            Toast.makeText(j(), "Amount should be less or equal to wallet balance", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both ends are allowed. With the defaults, 1000 and 50000 pass, while 999 and 50001 are
        // refused.
        if (num < minWithdraw || num > maxWithdraw) {
            Toast.makeText(j(), "Minimum " + minWithdraw + " - Maximum " + maxWithdraw + " Per Withdrawal", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only amounts above 10000 need a PAN, so 10000 itself passes. The PAN section is shown so
        // the user can upload one.
        if (num > 10000 && !panVerified) {
            layoutPan.setVisibility(View.VISIBLE);
            Toast.makeText(j(), "Pan Card Is Mandatory For Withdrawal More Than Rs.10000", Toast.LENGTH_LONG).show();
            return;
        }
        // The || stops at the first empty field, so only that field gets its error.
        if (!AppUtils.validateRequired(accountHolderEdit, "Please enter account holder name")
                || !AppUtils.validateRequired(accountNumberEdit, "Please enter account number")
                || !AppUtils.validateRequired(ifscEdit, "Please enter IFSC code")
                || !AppUtils.validateRequired(bankNameEdit, "Please enter bank name")) {
            return;
        }
        try {
            loadingHelper.dialog.show();
            final CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject params = new JSONObject();
            params.put("dp_id", AppUtils.getPreferences(j()).getString("sp_emp_id", null));
            // The amount is sent as the parsed value, so "0500" goes as "500".
            params.put("amount", String.valueOf(num));
            params.put("account_holder_name", StringUtils.getText(accountHolderEdit));
            params.put("account_number", StringUtils.getText(accountNumberEdit));
            params.put("ifsc_code", StringUtils.getText(ifscEdit));
            params.put("bank_name", StringUtils.getText(bankNameEdit));
            params.put("upiid", StringUtils.getText(upiEdit));
            // This stays empty unless the state reply has set it.
            params.put("state", selectedState);
            params.put("macid", AppUtils.getMacId(j()));
            apiService.yaarpayWithdrawal(CryptoHelper.encode(cryptoHelper.encrypt(params.toString())).trim(), token())
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            loadingHelper.dismiss();
                            if (response.isSuccessful() && response.body() != null) {
                                try {
                                    JSONObject object = new JSONObject(new String(cryptoHelper.decrypt(response.body())).trim());
                                    // optString gives "" when macid is absent, so a reply without
                                    // it also posts MacMismatchEvent. The message is still shown
                                    // either way.
                                    if (!object.optString("macid").equalsIgnoreCase(AppUtils.getMacId(j()))) {
                                        EventBus.getDefault().post(new MacMismatchEvent());
                                    }
                                    Toast.makeText(j(), object.getString("message"), Toast.LENGTH_SHORT).show();
                                    // The key is "Code" with a capital C. On 200 the amount clears
                                    // and the balance reloads with a freshly encrypted payload.
                                    if (object.getInt("Code") == 200) {
                                        amountEdit.setText("");
                                        loadWallet(userPayload(cryptoHelper));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            loadingHelper.dismiss();
                            AppUtils.showNetworkError(j());
                        }
                    });
        } catch (Exception e) {
            // A failure while building the request only dismisses the dialog.
            loadingHelper.dismiss();
        }
    }
}
