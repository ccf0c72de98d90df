/*
 * Handles the encrypted KYC check reply for the scanner deposit screen. Either outcome first
 * dismisses the fragment's loading dialog, and a failed call shows a network error. A successful
 * body is decrypted, parsed as JSON and compared with the device MAC id, and when kyc is "0" a
 * dialog asks the user to verify KYC before depositing.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;

import app.util.AppUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.game.seven.R;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KycCheckCallback2 implements Callback<String> {
    public final ScannerDepositFragment fragment;
    public final CryptoHelper cipher;

    public KycCheckCallback2(ScannerDepositFragment fragment, CryptoHelper cipher) {
        this.fragment = fragment;
        this.cipher = cipher;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void onResponse(Call<String> call, Response<String> response) {
        fragment.loadingDialog.dismiss();
        // An unsuccessful status or a null body returns with no message.
        if (!response.isSuccessful())
            return;
        String result = response.body();
        if (result == null)
            return;

        try {
            byte[] decrypted = cipher.decrypt(result);
            result = new String(decrypted).trim();
            JSONObject jsonObject = new JSONObject(result);

            String macId = AppUtils.getMacId(fragment.j());
            // A mismatch only posts MacMismatchEvent on the default EventBus; processing goes on
            // to the KYC check.
            if(!jsonObject.optString("macid").equalsIgnoreCase(macId))
                EventBus.getDefault().post(new MacMismatchEvent());

            // getString throws when kyc is absent, ending in the catch; any value other than "0"
            // shows nothing.
            String kyc = jsonObject.getString("kyc");
            if (kyc.equals("0")) {
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(fragment.j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                // Not cancelable, so back or an outside tap cannot close it; only the Ok button
                // can.
                dialogBuilder.setCancelable(false);
                Drawable kycIcon = fragment.B().getDrawable(R.drawable.ic_warning_20);
                dialogBuilder.setIcon(kycIcon);
                dialogBuilder.setTitle("Kyc Pending");
                dialogBuilder.setMessage("Verify your KYC for Deposit");
                // The Ok listener is given this callback, so it can reach the same fragment and
                // cipher.
                BankDetailsClickListener2 okListener = new BankDetailsClickListener2(this);
                dialogBuilder.setPositiveButton("Ok", okListener);
                dialogBuilder.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
