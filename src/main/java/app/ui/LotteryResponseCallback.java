/*
 * Retrofit callback for a request from LotteryActivity: the loader is dismissed on every outcome
 * and a transport failure shows the network error.
 */
package app.ui;

import com.pritador.project.pm.LotteryActivity;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LotteryResponseCallback implements Callback<String> {
    public final LotteryActivity activity;
    public final CryptoHelper request;

    public LotteryResponseCallback(LotteryActivity lotteryActivity, CryptoHelper cryptoHelper) {
        this.activity = lotteryActivity;
        this.request = cryptoHelper;
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        this.activity.loader.dismiss();
        AppUtils.showNetworkError(this.activity);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        this.activity.loader.dismiss();
        if (response.isSuccessful()) {
            String str = response.body();
            if (str != null) {
                try {
                    String decrypted = new String(this.request.decrypt(str)).trim();
                    try {
                        // A successful, non-null body is decrypted and parsed as JSON; parse
                        // errors are caught by this inner handler and decryption errors by the
                        // outer one, and both are only printed.
                        new JSONObject(decrypted);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
