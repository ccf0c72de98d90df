/*
 * Handles the reply to a ScannerPhonePayFragment request. The loading dialog closes in every case
 * and a failure shows the network error. A successful, non-empty body is decrypted and passed to
 * ScannerPhonePayFragment.applyDepositLimits.
 */
package app.ui;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultHandlerCallback implements Callback<String> {

    public final ScannerPhonePayFragment fragment;

    public ResultHandlerCallback(ScannerPhonePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        fragment.loadingDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // A new CryptoHelper is created from the fragment's j() when the reply arrives,
                // rather than one carried over from the request.
                CryptoHelper crypto = new CryptoHelper(fragment.j());
                String decoded = new String(crypto.decrypt(response.body())).trim();
                ScannerPhonePayFragment.applyDepositLimits(fragment, decoded);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
