package helpers;

import android.util.Log;

import com.pritador.project.pm.WithdrawMoney;

/**
 * Logs the server's answer to saving the bank details; the screen goes on either way.
 */
public class SaveBankDetailsCallback implements ga.d_2<String> {

    public final WithdrawMoney withdrawMoney;

    public SaveBankDetailsCallback(WithdrawMoney activity) {
        this.withdrawMoney = activity;
    }

    @Override
    public void b(ga.b<String> call, ga.n_2<String> response) {
        Log.d(withdrawMoney.tag, "save bank details: " + response.b);
    }

    @Override
    public void a(ga.b<String> call, Throwable t) {
        Log.d(withdrawMoney.tag, "onFailure: " + t.getLocalizedMessage());
    }
}
