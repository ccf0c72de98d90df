/*
 * Handles DailyBhav's encrypted reply. The loading dialog is dismissed first on both paths. A
 * successful, non-null body is decrypted with the CryptoHelper given at construction and passed to
 * DailyBhav.handleBhavResponse, and a failed call shows the network error.
 */
package app.ui;

import com.pritador.project.pm.DailyBhav;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyBhavCallback implements Callback<String> {

    public final DailyBhav owner;
    public final CryptoHelper cipher;

    public DailyBhavCallback(DailyBhav owner, CryptoHelper cipher) {
        this.owner = owner;
        this.cipher = cipher;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        owner.loadingDialog.dismiss();

        if (response.isSuccessful()) {
            if (response.body() != null) {
                String body = response.body();
                try {
                    // Decryption or handler errors are only logged, so nothing on screen signals
                    // them.
                    String decrypted = new String(cipher.decrypt(body)).trim();
                    DailyBhav.handleBhavResponse(owner, decrypted);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable e) {
        owner.loadingDialog.dismiss();
        AppUtils.showNetworkError(owner);
    }
}
