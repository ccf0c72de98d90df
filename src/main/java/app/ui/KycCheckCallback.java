/*
 * Handles the KYC status reply for the automatic deposit screen. The progress dialog closes first
 * on every outcome. A successful body is decrypted, parsed as JSON and checked against this
 * device's MAC id. When kyc is "0", a non-cancelable warning dialog appears, and its Ok button is
 * handled by BankDetailsDialogListener. Transport failures show the network error instead.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;

import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.game.seven.R;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class KycCheckCallback implements ApiCallback<String> {
    public final CryptoHelper client;
    public final AutomaticDepositFragment fragment;

    public KycCheckCallback(AutomaticDepositFragment fragment, CryptoHelper client) {
        this.fragment = fragment;
        this.client = client;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        fragment.progressDialog.dismiss();
        if (response.isSuccessful() && response.body != null) {
            try {
                // Any decryption or JSON failure falls to the catch and is only logged, so no
                // dialog appears.
                String decryptedText = new String(client.decrypt(response.body)).trim();
                JSONObject jsonObject = new JSONObject(decryptedText);
                String macid = jsonObject.optString("macid");
                String deviceMacId = AppUtils.getMacId(fragment.j());
                // A mismatch only posts a MacMismatchEvent on the default bus; the KYC check below
                // still runs.
                if (!macid.equalsIgnoreCase(deviceMacId)) {
                    EventBus.getDefault().post(new MacMismatchEvent());
                }
                // getString throws when kyc is missing, which skips the dialog through the catch;
                // any value other than "0" shows nothing.
                if (jsonObject.getString("kyc").equals("0")) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    // The warning is built on the builder before create is called.
                    builder.setCancelable(false);
                    Drawable drawable = fragment.getResources().getDrawable(R.drawable.ic_warning_20);
                    builder.setIcon(drawable);
                    builder.setTitle("Kyc Pending");
                    builder.setMessage("Verify your KYC for Deposit");
                    // The listener receives this callback, which lets it reach the fragment and
                    // client.
                    builder.setPositiveButton("Ok", new BankDetailsDialogListener(this));
                    builder.create().show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable t) {
        fragment.progressDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }
}
