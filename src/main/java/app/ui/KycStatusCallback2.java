/*
 * Retrofit callback that checks KYC status for ScannerPhonePayFragment. After dismissing the
 * loading dialog it decrypts a successful body. It posts a MacMismatchEvent when the returned
 * macid differs from AppUtils.getMacId. When kyc is "0" it shows a warning dialog that cannot be
 * cancelled, whose Ok button is handled by BankDetailsClickListener3.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;

import app.util.AppUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.game.seven.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KycStatusCallback2 implements Callback<String>{

    public final ScannerPhonePayFragment owner;
    public final CryptoHelper cryptoHelper;

    public KycStatusCallback2(ScannerPhonePayFragment instance,CryptoHelper crypto){
        this.owner = instance;
        cryptoHelper = crypto;
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        owner.loadingDialog.dismiss();
        AppUtils.showNetworkError(owner.j());
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void onResponse(Call<String> call, Response<String> apiResponse) {
        owner.loadingDialog.dismiss();
        if (apiResponse.isSuccessful() && apiResponse.body() != null){
            String clientResponse = apiResponse.body();
            try {
                byte[] responseDecryptedBytes = cryptoHelper.decrypt(clientResponse);
                String decryptedStr = new String(responseDecryptedBytes).trim();
                JSONObject jsonObject = new JSONObject(decryptedStr);
                // The comparison ignores case, and a mismatch only posts the event; the kyc check
                // still goes on.
                String macid = jsonObject.optString("macid");
                if(!macid.equalsIgnoreCase(AppUtils.getMacId(owner.j())))
                    EventBus.getDefault().post(new MacMismatchEvent());
                // getString throws when kyc is absent; that lands in the catch below, and no
                // dialog appears.
                String kycStatus = jsonObject.getString("kyc");
                // Any value other than "0" leaves the screen as it is.
                if(kycStatus.equals("0")){
                    MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(owner.j(),R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    // Back press or an outside tap cannot close the dialog, so the Ok button is
                    // the only way out.
                    alertDialogBuilder.setCancelable(false);
                    Drawable icon = owner.B().getDrawable(R.drawable.ic_warning_20);
                    String title = "Kyc Pending";
                    alertDialogBuilder.setIcon(icon);
                    alertDialogBuilder.setTitle(title);
                    String dialogMessage = "Verify your KYC for Deposit";
                    alertDialogBuilder.setMessage(dialogMessage);
                    // The listener receives this callback, which gives it access to owner and
                    // cryptoHelper.
                    alertDialogBuilder.setPositiveButton("Ok",new BankDetailsClickListener3(this));
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
