package app.ui;

import com.pritador.project.pm.ActivityBankDetails;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Decrypts the UPI verification reply with the caller's helper and passes it to the activity.
 */
public class BankDetailsCallback3 implements Callback<String> {
    public final ActivityBankDetails details;
    public final CryptoHelper crypto;

    public BankDetailsCallback3(ActivityBankDetails activityBankDetails, CryptoHelper cryptoHelper) {
        this.details = activityBankDetails;
        this.crypto = cryptoHelper;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        this.details.loader.dismiss();
        // A failed or empty reply closes the dialog without calling handleUpiVerifyResult.
        if (response.isSuccessful() && response.body() != null) {
            try {
                ActivityBankDetails.handleUpiVerifyResult(this.details, new String(this.crypto.decrypt(response.body())).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable e) {
        this.details.loader.dismiss();
        AppUtils.showNetworkError(this.details);
    }
}
