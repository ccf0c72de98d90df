package app.ui;

import com.pritador.project.pm.ActivityInstantDeposit;

import app.util.AppUtils;

public class DepositResponseCallback implements xb.d_2<String> {
    public final ActivityInstantDeposit deposit;
    public final CryptoHelper crypto;

    public DepositResponseCallback(ActivityInstantDeposit deposit, CryptoHelper crypto) {
        this.deposit = deposit;
        this.crypto = crypto;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        try {
            deposit.loadingHelper.dismiss();
            if (response.a() && response.b != null) {
                String decrypted = new String(crypto
                        .decrypt(response.b)).trim();
                ActivityInstantDeposit.updateWallet(deposit, decrypted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable error) {
        deposit.loadingHelper.dismiss();
        AppUtils.showNetworkError(deposit);
    }

}
