package helpers;

import android.util.Log;

import com.pritador.project.pm.WithdrawMoney;

/**
 * Hands the wallet reply to the screen that asked for it.
 */
public class WalletCallback implements ga.d_2<String> {

    public final WithdrawMoney withdrawMoney;

    public WalletCallback(WithdrawMoney activity) {
        this.withdrawMoney = activity;
    }

    @Override
    public void b(ga.b<String> call, ga.n_2<String> response) {
        if (response.b() && response.b != null) {
            WithdrawMoney.handleWalletResponse(withdrawMoney, response.b);
        }
    }

    @Override
    public void a(ga.b<String> call, Throwable t) {
        Log.d(withdrawMoney.tag, "onFailure: " + t.getLocalizedMessage());
    }
}
