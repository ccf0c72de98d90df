package app.ui;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Decrypts the wallet balance reply of the scanner deposit screen and passes it to showBalance.
 */
public class DfResponseCallback implements Callback<String> {
    public final ScannerDepositFragment fragment;
    public final CryptoHelper crypto;

    public DfResponseCallback(ScannerDepositFragment fragment, CryptoHelper crypto) {
        this.fragment = fragment;
        this.crypto = crypto;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The dialog closes before the error shows, so it never stays up after a failed call.
        fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The dialog is dismissed before decryption, so a decryption error cannot leave it
        // showing.
        fragment.loadingDialog.dismiss();
        // A failed or bodyless reply is dropped silently and the shown balance stays as it was.
        if (response.isSuccessful() && response.body() != null) {
            try {
                ScannerDepositFragment.showBalance(fragment, new String(crypto.decrypt(response.body())).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
