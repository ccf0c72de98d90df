package app.ui;

import com.pritador.project.pm.ActivityBankAccountChangeRequestForm;

import app.util.AppUtils;

public class BankAccountChangeCallback implements xb.d_2<String> {
    public final ActivityBankAccountChangeRequestForm screen;
    public final CryptoHelper cipher;

    public BankAccountChangeCallback(ActivityBankAccountChangeRequestForm screen, CryptoHelper cipher) {
        this.screen = screen;
        this.cipher = cipher;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        screen.loadingDialog.dismiss();

        if (response.a() && response.b != null) {
            try {
                // Unlike the other callbacks, the raw body is trimmed before decryption and the
                // plaintext is trimmed again afterwards.
                String json = new String(cipher.decrypt(response.b.trim())).trim();
                // Decrypt or parse failures are only logged, so the user gets no message in that
                // case.
                ActivityBankAccountChangeRequestForm.handleVerificationResponse(screen,json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        screen.loadingDialog.dismiss();
        AppUtils.showNetworkError(screen);
    }
}
