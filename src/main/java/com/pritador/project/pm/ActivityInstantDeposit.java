package com.pritador.project.pm;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.game.seven.R;

import app.client.ViewModelHelper;
import app.network.ApiService;
import app.prefs.AppPreferences;
import app.ui.CryptoHelper;
import app.ui.DepositResponseCallback;
import app.ui.ExitAppDialogListener;
import app.ui.LoadingDialogHelper;
import app.ui.MacMismatchEvent;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instant deposit screen: the current balance above the instant deposit page.
 */
public class ActivityInstantDeposit extends BaseActivity {

    public TextView walletAmountText;
    public String empId;
    public LoadingDialogHelper loadingHelper;
    public ApiService apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instant_deposit);
        getSupportActionBar().hide();

        walletAmountText = findViewById(R.id.txt_wallet_amount);
        AppPreferences prefs = (AppPreferences) AppUtils.getPreferences(this);
        empId = prefs.getString("sp_emp_id", null);
        loadingHelper = new LoadingDialogHelper(this);
        apiService = ViewModelHelper.getClient(this).create(ApiService.class);

        // With a VPN on, the deposit page is never shown; the dialog only leads out of the app.
        if (AppUtils.isVpnEnabled(this)) {
            // The dialog cannot be cancelled, so back or an outside tap can't dismiss it. OK, with
            // ExitAppDialogListener, is the only way out.
            new MaterialAlertDialogBuilder(this,
                    R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background)
                    .setCancelable(false)
                    .setIcon(R.drawable.ic_warning_20)
                    .setTitle("Vpn Enabled")
                    .setMessage("Vpn is enabled in your device. Please turn it off to using this app.")
                    .setPositiveButton("Ok", new ExitAppDialogListener(this))
                    .show();
        } else if (savedInstanceState == null) {
            // Added only on first creation. After a recreate the fragment manager restores the
            // existing fragment, and replacing it would load the page again.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.instant_deposit_container, new InstantDepositWebViewFragment())
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is refreshed on every resume while an employee id is stored.
        if (AppUtils.isNotEmpty(empId)) {
            fetchWalletBalance();
        }
    }

    /**
     * Requests the balance for empId, and updateWallet applies the reply. If building the request
     * throws, the dialog closes and nothing is sent.
     */
    public final void fetchWalletBalance() {
        try {
            loadingHelper.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(this);
            JSONObject json = new JSONObject();
            json.put("dp_id", empId);
            String encrypted = CryptoHelper.encode(cryptoHelper.encrypt(json.toString())).trim();
            AppPreferences prefs = (AppPreferences) AppUtils.getPreferences(this);
            String authToken = prefs.getString("sp_bearer_token", null);
            apiService.walletBalance(encrypted, AppUtils.authHeader(authToken)).enqueue(new DepositResponseCallback(this, cryptoHelper));
        } catch (Exception e) {
            loadingHelper.dismiss();
        }
    }

    public static void updateWallet(ActivityInstantDeposit activity, String responseJson) {
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            // A macid other than this device's triggers BaseActivity's sign-out dialog, but the
            // balance is still applied.
            if (!jsonObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(activity))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            if (jsonObject.optString("Code").equals("200")) {
                // optString returns "" when data is missing. That clears the shown balance and
                // leads to the toast below.
                String balance = jsonObject.optString("data");
                // Set before the emptiness check, so an empty balance also blanks the text.
                activity.walletAmountText.setText(balance);
                // Only a non-empty balance is cached under sp_wallet.
                if (AppUtils.isNotEmpty(balance)) {
                    AppPreferences prefs = (AppPreferences) AppUtils.getPreferences(activity);
                    AppPreferences.AppPreferencesEditor editor = (AppPreferences.AppPreferencesEditor) prefs.edit();
                    editor.putString("sp_wallet", balance);
                    editor.apply();
                } else {
                    Toast.makeText(activity, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught here, so any other exception in this method propagates.
            e.printStackTrace();
        }
    }
}
