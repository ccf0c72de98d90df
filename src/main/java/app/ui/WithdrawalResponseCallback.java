/*
 * Dismisses ActivityWithdrawal's loading dialog before anything else on every outcome; a transport
 * failure also shows the network error on the activity.
 */
package app.ui;

import com.pritador.project.pm.ActivityWithdrawal;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply handler for a withdrawal balance request. The decrypted text goes to
 * showWalletBalance, and errors are only logged.
 */
public class WithdrawalResponseCallback implements Callback<String> {
    public final ActivityWithdrawal withdrawal;
    public final CryptoHelper request;

    public WithdrawalResponseCallback(ActivityWithdrawal activityWithdrawal, CryptoHelper cryptoHelper) {
        this.withdrawal = activityWithdrawal;
        this.request = cryptoHelper;
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        this.withdrawal.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.withdrawal);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        this.withdrawal.loadingDialog.dismiss();
        // A non-2xx status or a null body ends handling here, and showWalletBalance is not called.
        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        try {
            // The body is decrypted with the CryptoHelper given at construction, turned into a
            // String and trimmed; a decryption failure or an exception from showWalletBalance is
            // caught below.
            ActivityWithdrawal.showWalletBalance(this.withdrawal, new String(this.request.decrypt(response.body())).trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
