/*
 * Handles the reply to the manual deposit screen's bank details request. The loading dialog closes
 * in both outcomes, and a network failure shows an error. A successful, non-null body is decrypted
 * and handed to the fragment to apply as bank details.
 */
package app.ui;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentTypeCallback implements Callback<String> {
    public final ManualDepositFragment owner;

    public PaymentTypeCallback(ManualDepositFragment manualDepositFragment) {
        owner = manualDepositFragment;
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        owner.loadingDialog.dismiss();
        AppUtils.showNetworkError(owner.j());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Dismissed before the result is checked, so the dialog also closes on error codes and
        // empty bodies.
        owner.loadingDialog.dismiss();
        if (response.isSuccessful()) {
            String data = response.body();
            if (data != null) {
                try {
                    CryptoHelper helper = new CryptoHelper(owner.j());
                    String decrypted = new String(helper.decrypt(data)).trim();
                    ManualDepositFragment.applyBankDetails(owner, decrypted);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
