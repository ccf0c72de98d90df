package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pritador.project.pm.Sign_Up;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the pop-up notice of sign up: the bonus banner is shown in the dialog built from the builder and view.
 */
public class SignUpCallback5 implements Callback<String> {
    public final Sign_Up activity;
    public final CryptoHelper cipher;
    public final AlertDialog.Builder builder;
    public final View view;

    public SignUpCallback5(Sign_Up activity, CryptoHelper cipher, AlertDialog.Builder builder, View view) {
        this.activity = activity;
        this.cipher = cipher;
        this.builder = builder;
        this.view = view;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Both outcomes dismiss the loading dialog, so it never stays up after this call.
        activity.loadingDialog.dismiss();
        // An unsuccessful or empty reply leaves the screen as it is and shows no message.
        if (response.isSuccessful() && response.body() != null) {
            try {
                // The body is encrypted text. A reply that fails to decrypt or parse is only
                // logged.
                Sign_Up.bonusResponse(activity, new String(cipher.decrypt(response.body())).trim(), builder, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
