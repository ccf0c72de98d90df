/*
 * Handles the reply to an encrypted request made by InstantDepositWebViewFragment. It dismisses
 * the fragment's loading dialog, decrypts the body with the given CryptoHelper and reads the
 * result as JSON. A macid that differs from the device's, ignoring case, posts a MacMismatchEvent
 * on the default EventBus, and a kyc value of "0" then opens a warning dialog whose Ok button is
 * handled by OpenBankDetailsListener. A network failure dismisses the dialog and shows the network
 * error.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;


import app.util.AppUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.game.seven.R;
import com.pritador.project.pm.InstantDepositWebViewFragment;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KycCheckCallback3 implements Callback<String> {
    public final InstantDepositWebViewFragment fragment;
    public final CryptoHelper client;

    public KycCheckCallback3(InstantDepositWebViewFragment fragment, CryptoHelper client) {
        this.fragment = fragment;
        this.client = client;
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void onResponse(Call<String> call, Response<String> response) {
        // Dismissed before any check, so an unsuccessful status or an empty body closes the dialog
        // and shows nothing else.
        fragment.loadingDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String encryptedResponse = response.body();
            try {
                String responseText = new String(client.decrypt(encryptedResponse)).trim();
                JSONObject parsedResponse = new JSONObject(responseText);
                // optString does not throw on a missing macid, so the comparison still runs and
                // the kyc check below runs even after a mismatch event is posted.
                String macAddress = parsedResponse.optString("macid");
                if (!macAddress.equalsIgnoreCase(AppUtils.getMacId(fragment.j()))) {
                    EventBus.getDefault().post(new MacMismatchEvent());
                }

                // getString throws when kyc is missing; the catch logs it and no dialog appears.
                // Any value other than "0" also shows nothing.
                if (parsedResponse.getString("kyc").equals("0")) {
                    MaterialAlertDialogBuilder popupBuilder = new MaterialAlertDialogBuilder(fragment.j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    // Not cancelable, so back presses and touches outside do not close it; the Ok
                    // button does.
                    popupBuilder.setCancelable(false);
                    Drawable warningIcon = fragment.B().getDrawable(R.drawable.ic_warning_20);
                    popupBuilder.setIcon(warningIcon);
                    popupBuilder.setTitle("Kyc Pending");
                    popupBuilder.setMessage("Verify your KYC for Deposit");
                    OpenBankDetailsListener okListener = new OpenBankDetailsListener(this);
                    popupBuilder.setPositiveButton("Ok", okListener);
                    popupBuilder.create().show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }
}
