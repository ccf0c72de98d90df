/*
 * Takes an encrypted history reply for LotteryHistoryFragment2. The loader is dismissed in both
 * outcomes. A successful body that is not null is decrypted, and its trimmed text is passed to
 * LotteryHistoryFragment2.showHistory. A failed call shows the network error through the value of
 * j(), and decrypt errors are printed while nothing is shown.
 */
package app.ui;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsDataCallback implements Callback<String> {
    public final LotteryHistoryFragment2 owner;
    public final CryptoHelper cipher;

    public SettingsDataCallback(LotteryHistoryFragment2 owner, CryptoHelper cipher) {
        this.owner = owner;
        this.cipher = cipher;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        owner.loader.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            try {
                String json = new String(cipher.decrypt(response.body())).trim();

                LotteryHistoryFragment2.showHistory(owner,json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        owner.loader.dismiss();
        AppUtils.showNetworkError(owner.j());
    }
}
