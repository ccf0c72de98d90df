/*
 * Handles the server's reply to a bank account change request from
 * ActivityBankAccountChangeRequestForm. The loading dialog is closed on every outcome. A
 * successful body that is not null is trimmed, decrypted with the shared CryptoHelper and handed
 * on as text. A transport failure shows the network error.
 */
package app.ui;

import com.pritador.project.pm.ActivityBankAccountChangeRequestForm;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankAccountChangeCallback implements Callback<String> {
    public final ActivityBankAccountChangeRequestForm screen;
    public final CryptoHelper cipher;

    public BankAccountChangeCallback(ActivityBankAccountChangeRequestForm screen, CryptoHelper cipher) {
        this.screen = screen;
        this.cipher = cipher;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        screen.loadingDialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            try {
                // Both the raw body and the decrypted text are trimmed, and the form's static
                // handler gets the JSON as a string, not as a parsed object.
                String json = new String(cipher.decrypt(response.body().trim())).trim();
                ActivityBankAccountChangeRequestForm.handleVerificationResponse(screen,json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        screen.loadingDialog.dismiss();
        AppUtils.showNetworkError(screen);
    }
}
