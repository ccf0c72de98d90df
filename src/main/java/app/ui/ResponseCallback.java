/*
 * Handles the reply to a lottery history request. The loading dialog closes in every case and a
 * failure shows the network error. A successful, non-empty body is decrypted with the CryptoHelper
 * given at construction and passed to LotteryHistoryFragment.parseHistory.
 */
package app.ui;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallback implements Callback<String> {

    public final LotteryHistoryFragment fragment;
    public final CryptoHelper crypto;

    public ResponseCallback(LotteryHistoryFragment fragment, CryptoHelper crypto) {
        this.fragment = fragment;
        this.crypto = crypto;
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
                String decoded = new String(crypto.decrypt(response.body())).trim();
                LotteryHistoryFragment.parseHistory(fragment, decoded);
            } catch (Exception e) {
                // Decryption or parsing errors are only printed; no message is shown to the user.
                e.printStackTrace();
            }
        }
    }
}
