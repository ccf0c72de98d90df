/*
 * Retrofit callback that checks KYC status on the manual-deposit screen. It first dismisses the
 * loading dialog. It then decrypts the body with the given CryptoHelper, parses it as JSON, and
 * posts a MacMismatchEvent on the EventBus when the returned macid differs from the device's. When
 * kyc is "0", it shows a warning dialog whose Ok button is handled by BankDetailsClickListener.
 * Network failures show an error; decryption and JSON errors are only printed.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;


import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.game.seven.R;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

public class KycCheckCallback4 implements Callback<String> {
    public final ManualDepositFragment fragment;
    public final CryptoHelper cipher;

    public KycCheckCallback4(ManualDepositFragment fragment, CryptoHelper cipher) {
        this.fragment = fragment;
        this.cipher = cipher;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        fragment.loadingDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {

                JSONObject jsonObject = new JSONObject(new String(cipher.decrypt(response.body()))
                        .trim());
                // The macid comparison ignores case. A missing macid reads as optString's empty
                // string.
                if (!jsonObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(fragment.j())))
                    EventBus.getDefault().post(new MacMismatchEvent());

                // The mismatch event does not stop processing, so the kyc check still runs. A
                // missing kyc field throws here and ends in the catch, with no dialog.
                String status = jsonObject.getString("kyc");
                // Only the exact string "0" opens the dialog; any other value leaves the screen
                // unchanged.
                if (status.equals("0")) {

                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(fragment.j(),
                            R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    // Because the dialog is not cancellable, it can only be closed through its Ok
                    // button.
                    dialogBuilder.setCancelable(false);
                    Drawable icon = fragment.B().getDrawable(R.drawable.ic_warning_20);
                    dialogBuilder.setIcon(icon);
                    dialogBuilder.setTitle("Kyc Pending");
                    String msg = "Verify your KYC for Deposit";
                    dialogBuilder.setMessage(msg);
                    BankDetailsClickListener okListener = new BankDetailsClickListener(this);
                    dialogBuilder.setPositiveButton("Ok", okListener);
                    dialogBuilder.create().show();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
