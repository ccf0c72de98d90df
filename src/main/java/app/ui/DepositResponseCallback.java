/*
 * Completes an ActivityInstantDeposit request by closing its loading dialog, decrypting the reply
 * with the given CryptoHelper and passing the trimmed text to ActivityInstantDeposit.updateWallet.
 * Errors while decrypting or updating are only printed, and network failures show the network
 * error.
 */
package app.ui;

import com.pritador.project.pm.ActivityInstantDeposit;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositResponseCallback implements Callback<String> {
    public final ActivityInstantDeposit deposit;
    public final CryptoHelper crypto;

    public DepositResponseCallback(ActivityInstantDeposit deposit, CryptoHelper crypto) {
        this.deposit = deposit;
        this.crypto = crypto;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            deposit.loadingHelper.dismiss();
            // An error status or empty body only closes the dialog, with no message.
            if (response.isSuccessful() && response.body() != null) {
                String decrypted = new String(crypto
                        .decrypt(response.body())).trim();
                ActivityInstantDeposit.updateWallet(deposit, decrypted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable error) {
        deposit.loadingHelper.dismiss();
        AppUtils.showNetworkError(deposit);
    }

}
