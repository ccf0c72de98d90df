/*
 * Handles the encrypted reply to an ExchangeHistoryFragment2 history request. The loading dialog
 * is dismissed on every outcome. A successful body is decrypted and handed to showHistory, while a
 * transport failure shows the network error.
 */
package app.ui;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParseResponseCallback implements Callback<String> {

    public final ExchangeHistoryFragment2 fragment;
    public final CryptoHelper cipher;

    public ParseResponseCallback(ExchangeHistoryFragment2 fragment, CryptoHelper cipher) {
        this.fragment = fragment;
        this.cipher = cipher;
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
                // A decrypt failure or any exception from showHistory is printed and goes no
                // further.
                String decryptedData = new String(cipher.decrypt(response.body())).trim();
                ExchangeHistoryFragment2.showHistory(fragment, decryptedData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
