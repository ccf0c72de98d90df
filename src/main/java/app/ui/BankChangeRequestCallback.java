/*
 * Receives the reply to a bank account change request, decrypts it with the given CryptoHelper and
 * passes the plain text to the form's static handleAccountResponse; on failure it closes the
 * form's loading dialog and shows the network error.
 */
package app.ui;

import com.pritador.project.pm.ActivityBankAccountChangeRequestForm;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankChangeRequestCallback implements Callback<String> {
  public final ActivityBankAccountChangeRequestForm form;
  public final CryptoHelper cipher;

  @Override
  public void onFailure(
      final Call<String> call, final Throwable t) {
      this.form.loadingDialog.dismiss();
      AppUtils.showNetworkError(this.form);
  }

  @Override
  public void onResponse(
      final Call<String> call, final Response<String> response) {
    this.form.loadingDialog.dismiss();
    if (response.isSuccessful() && response.body() != null) {
        try {
            // The body is trimmed before decryption and the result is trimmed again; any exception
            // from either step or from the handler is only logged.
            final String string = new String(this.cipher.decrypt(response.body().trim())).trim();
            ActivityBankAccountChangeRequestForm.handleAccountResponse(this.form, string);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
  }

  public BankChangeRequestCallback(final ActivityBankAccountChangeRequestForm form, final CryptoHelper cipher) {
    this.form = form;
    this.cipher = cipher;
  }
}
