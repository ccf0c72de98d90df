package app.ui;

import com.pritador.project.pm.ActivityBankAccountChangeRequestForm;

import app.util.AppUtils;

/**
 * Response handler for the bank account change request; decrypts the body and passes it to the
 * form.
 */
public class BankChangeRequestCallback implements xb.d_2<String> {
  public final ActivityBankAccountChangeRequestForm form;
  public final CryptoHelper cipher;

  @Override
  public void a(
      final xb.b_2<String> call, final Throwable t) {
      this.form.loadingDialog.dismiss();
      AppUtils.showNetworkError(this.form);
  }

  @Override
  public void b(
      final xb.b_2<String> call, final xb.n_2<String> response) {
    // Dismissed first so the dialog closes on every response, including failures and empty bodies.
    this.form.loadingDialog.dismiss();
    if (response.a() && response.b != null) {
        try {
            // The body is trimmed before decryption and the decoded text again after.
            final String string = new String(this.cipher.decrypt(response.b.trim())).trim();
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
