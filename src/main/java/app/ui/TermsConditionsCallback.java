/*
 * Retrofit callback for a request made from ScannerPhonePayFragment. Any reply first dismisses the
 * fragment's loadingDialog. A successful non-null body is decrypted with CryptoHelper and put into
 * an ActivityWebView intent that is handed to D0.
 */
package app.ui;

import android.content.Intent;

import com.pritador.project.pm.ActivityWebView;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsConditionsCallback implements Callback<String> {
    public final ScannerPhonePayFragment fragment;

    @Override
    public void onFailure(Call<String> apiCall, Throwable th) {
        // A network failure also ends the loading state; AppUtils.showNetworkError then receives
        // the fragment's j().
        this.fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.fragment.j());
    }

    @Override
    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
        this.fragment.loadingDialog.dismiss();
        // An error status or a null body only dismisses the dialog, and no message is shown.
        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
            try {
                CryptoHelper cryptoHelper = new CryptoHelper(this.fragment.j());
                Intent intent = new Intent(this.fragment.j(), ActivityWebView.class);
                intent.putExtra("type", "Terms_Condition : " + new String(cryptoHelper.decrypt(apiResponse.body())).trim());
                this.fragment.D0(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public TermsConditionsCallback(ScannerPhonePayFragment scannerPhonePayFragment) {
        this.fragment = scannerPhonePayFragment;
    }
}
