/*
 * Retrofit callback for the exchange-history request. It dismisses the fragment's progress dialog
 * on both outcomes and reports a network error on failure. On a successful reply with a non-null
 * body, it decrypts the body with the CryptoHelper it was given and passes the trimmed plaintext
 * to ExchangeHistoryFragment3.parseHistory.
 */
package app.ui;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryCallback implements Callback<String> {
    public final ExchangeHistoryFragment3 activity;
    public final CryptoHelper cipher;

    public HistoryCallback(ExchangeHistoryFragment3 activity, CryptoHelper cipher) {
        this.activity = activity;
        this.cipher = cipher;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.progressDialog.dismiss();
        AppUtils.showNetworkError(activity.j());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.progressDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                ExchangeHistoryFragment3.parseHistory(activity, new String(cipher.decrypt(response.body())).trim());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
