/*
 * Retrofit callback for a deposit-status request made from InstantDepositWebViewFragment. On a
 * successful response it decrypts the body with the supplied CryptoHelper and parses it as JSON.
 * It compares the "macid" field with the device value, posting a MacMismatchEvent on a mismatch.
 * It then always shows a non-cancelable status dialog whose OK button uses
 * DepositConfirmClickListener. The success or failure text comes from the token passed to the
 * constructor, not from the response.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.game.seven.R;
import com.pritador.project.pm.InstantDepositWebViewFragment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

public class DepositStatusCallback2 implements Callback<String> {
    public final InstantDepositWebViewFragment fragment;
    public final CryptoHelper cipher;
    public final String token;

    public DepositStatusCallback2(InstantDepositWebViewFragment fragment, CryptoHelper cipher, String token) {
        this.fragment = fragment;
        this.cipher = cipher;
        this.token = token;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        InstantDepositWebViewFragment fragment = this.fragment;
        // The loading dialog is closed before the success check, so it goes away on HTTP errors
        // too. An unsuccessful response then shows nothing further.
        fragment.loadingDialog.dismiss();
        if (response.isSuccessful()) {
            String responseString = response.body();
            // An empty body returns silently, with no dialog.
            if (responseString == null) return;
            try {
                responseString = new String(cipher.decrypt(responseString)).trim();
                JSONObject macid = new JSONObject(responseString);
                String macIdJ = macid.optString("macid");
                String macId = AppUtils.getMacId(fragment.j());
                // The comparison ignores case. A mismatch only posts the event and does not stop
                // the status dialog from appearing below.
                if (!macIdJ.equalsIgnoreCase(macId)) {
                    EventBus.getDefault().post(new MacMismatchEvent());
                }
                String str = token;
                // Only "Success", in any letter case, gives the success text. Every other token
                // reports failure.
                str = str.equalsIgnoreCase("Success")? "Your transaction is success" : "Your transaction is failed";
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                builder.setCancelable(false);
                Drawable drawable = fragment.B().getDrawable(R.drawable.ic_warning_20);
                builder.setIcon(drawable);
                builder.setTitle("Payment Status");
                builder.setMessage(str);
                builder.setPositiveButton("Ok", new DepositConfirmClickListener(this));
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A transport failure closes the loader and shows the shared network-error message
        // instead.
        fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }
}
