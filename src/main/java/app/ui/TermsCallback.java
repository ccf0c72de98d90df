/*
 * Response handler for AutomaticDepositFragment. It closes the progress dialog, decrypts the reply
 * and passes an Intent for ActivityWebView carrying the text in a "type" extra to D0.
 */
package app.ui;

import android.content.Intent;

import com.pritador.project.pm.ActivityWebView;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsCallback implements Callback<String> {

    public final AutomaticDepositFragment owner;

    public TermsCallback(AutomaticDepositFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        owner.progressDialog.dismiss();
        // An unsuccessful reply or a null body only closes the dialog.
        if (response.isSuccessful() && response.body() != null) {
            try {
                CryptoHelper helper = new CryptoHelper(owner.j());
                Intent intent = new Intent(owner.j(), ActivityWebView.class);
                // The trimmed text gets the "Terms_Condition : " prefix, so a decrypted body "abc"
                // becomes "Terms_Condition : abc".
                intent.putExtra("type", "Terms_Condition : " + new String(helper.decrypt(response.body())).trim());
                owner.D0(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        owner.progressDialog.dismiss();
        AppUtils.showNetworkError(owner.j());
    }
}
