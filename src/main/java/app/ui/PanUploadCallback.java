/*
 * Handles the reply to a PAN upload from WithdrawFragment. A decrypted reply with status 1 marks
 * the PAN verified and hides its layout. A reply that carries a message shows it and adds one to
 * the upload count saved in preferences. Once that count reaches 3 while the PAN is still
 * unverified, the PAN number layout is hidden, a contact-support text is shown, and a reset
 * timestamp and flag are saved. A macid that differs from the device's posts a MacMismatchEvent.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

public class PanUploadCallback implements Callback<String> {
    public final WithdrawFragment owner;
    public final CryptoHelper crypto;

    public PanUploadCallback(WithdrawFragment owner, CryptoHelper crypto) {
        this.owner = owner;
        this.crypto = crypto;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        owner.loadingHelper.dismiss();
        if (response.isSuccessful()) {
            try {
                String fResult;
                if (response.body() != null) {
                    fResult = new String(crypto.decrypt(response.body()));
                    JSONObject result = new JSONObject(fResult.trim());
                    String macid = result.optString("macid");
                    if (!macid.equalsIgnoreCase(AppUtils.getMacId(owner.j())))
                        EventBus.getDefault().post(new MacMismatchEvent());
                    // A status other than 1 leaves panVerified as it was; it is not set back to
                    // false.
                    if (result.getInt("status") == 1) {
                        owner.panVerified = true;
                        owner.layoutPan.setVisibility(View.GONE);
                    }
                    AppUtils.showToast(owner.j(), result.getString("message"), Toast.LENGTH_SHORT);
                    SharedPreferences sharedPreferences = AppUtils.getPreferences(owner.j());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The count lives in preferences, so it survives restarts. With a stored 2,
                    // this reply makes it 3 and, if the PAN is still unverified, the lockout below
                    // follows.
                    int count = sharedPreferences.getInt("sp_pan_upload_count", 0);
                    count = count + 1;
                    SharedPreferences.Editor spe = editor;
                    spe.putInt("sp_pan_upload_count", count);
                    spe.apply();
                    // panVerified is checked after this reply's status has been applied, so a
                    // third upload that verifies the PAN does not lock the layout.
                    if (count >= 3 && !owner.panVerified) {
                        owner.layoutPanNumber.setVisibility(View.GONE);
                        owner.contactSupportPanText.setVisibility(View.VISIBLE);
                        editor = sharedPreferences.edit();
                        long currentTimeMillis = System.currentTimeMillis();
                        spe = editor;
                        // The timestamp records the moment the limit was reached, and both values
                        // are written in one apply on a fresh editor.
                        spe.putLong("sp_pan_upload_count_reset_timestamp", currentTimeMillis);
                        spe.putBoolean("sp_pan_upload_count_reset_flag", true);
                        spe.apply();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        owner.loadingHelper.dismiss();
        AppUtils.showNetworkError(owner.j());
    }
}
