/*
 * Retrofit callback for the terms request on the scanner-deposit screen. It dismisses the loading
 * dialog on both outcomes and shows a network error on failure. On a successful reply with a
 * non-null body, it decrypts the body and opens ActivityWebView with one "type" extra holding the
 * label "Terms_Condition : " followed by the decrypted text.
 */
package app.ui;

import android.content.Intent;

import com.pritador.project.pm.ActivityWebView;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsCallback3 implements Callback<String> {
    public final ScannerDepositFragment owner;

    public TermsCallback3(ScannerDepositFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        owner.loadingDialog.dismiss();
        AppUtils.showNetworkError(owner.j());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        owner.loadingDialog.dismiss();
        if ((response.isSuccessful()) && (response.body()) != null) {
            try {
                // A new CryptoHelper is created for each reply rather than kept in a field.
                CryptoHelper cryptoHelper = new CryptoHelper(owner.j());
                Intent terms_intent = new Intent(owner.j(), ActivityWebView.class);
                // The label and the decrypted text travel together in a single extra string.
                terms_intent.putExtra("type", "Terms_Condition : " + new String(cryptoHelper.decrypt(response.body())).trim());
                owner.D0(terms_intent);
            } catch (Exception exception) {
                // Decryption errors are only printed, and the WebView screen is not opened.
                exception.printStackTrace();
            }
        }
    }
}
