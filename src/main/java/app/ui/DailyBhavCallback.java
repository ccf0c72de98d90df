package app.ui;

import com.pritador.project.pm.DailyBhav;

import app.util.AppUtils;

/**
 * Decrypts the daily bhav reply with the same cipher that encrypted the request, then passes it to
 * DailyBhav. Failures are logged and the progress dialog is always dismissed.
 */
public class DailyBhavCallback implements xb.d_2<String> {

    public final DailyBhav owner;
    public final CryptoHelper cipher;

    public DailyBhavCallback(DailyBhav owner, CryptoHelper cipher) {
        this.owner = owner;
        this.cipher = cipher;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        owner.loadingDialog.dismiss();

        if (response.a()) {
            if (response.b != null) {
                String body = response.b;
                try {
                    String decrypted = new String(cipher.decrypt(body)).trim();
                    DailyBhav.handleBhavResponse(owner, decrypted);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable e) {
        owner.loadingDialog.dismiss();
        AppUtils.showNetworkError(owner);
    }
}
