/*
 * Handles the encrypted string reply for a request made from the scanner fragment. Both outcomes
 * dismiss the loading dialog; failure shows a network error through j(), and a successful non-null
 * body is decrypted with the shared CryptoHelper, trimmed and handed to
 * ScannerPhonePayFragment.setEmployeeCode.
 */
package app.ui;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionFailureCallback implements Callback<String> {
    public final ScannerPhonePayFragment fragment;
    public final CryptoHelper crypto;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        this.fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.fragment.j());
    }

    public TransactionFailureCallback(ScannerPhonePayFragment scannerPhonepeFragment, CryptoHelper cryptoHelper) {
        super();
        this.fragment = scannerPhonepeFragment;
        this.crypto = cryptoHelper;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        this.fragment.loadingDialog.dismiss();
        // Unsuccessful or empty replies change nothing else; decryption or parsing errors are
        // printed and dropped.
        if (response.isSuccessful() && response.body() != null) {
            try {
                ScannerPhonePayFragment.setEmployeeCode(this.fragment, new String(this.crypto.decrypt(response.body())).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
