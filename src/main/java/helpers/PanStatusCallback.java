package helpers;

import android.util.Log;

import com.pritador.project.pm.WithdrawMoney;

import org.json.JSONObject;

/**
 * Records whether the user's PAN card is verified, which withdrawals above 10000 need.
 */
public class PanStatusCallback implements ga.d_2<String> {

    public final WithdrawMoney withdrawMoney;

    public PanStatusCallback(WithdrawMoney activity) {
        this.withdrawMoney = activity;
    }

    @Override
    public void b(ga.b<String> call, ga.n_2<String> response) {
        withdrawMoney.loader.dismiss();
        if (response.b() && response.b != null) {
            try {
                withdrawMoney.panVerified = new JSONObject(response.b).getInt("pan") == 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(ga.b<String> call, Throwable t) {
        withdrawMoney.loader.dismiss();
        Log.d(withdrawMoney.tag, "onFailure: " + t.getLocalizedMessage());
    }
}
