package helpers;

import android.util.Log;
import android.view.View;

import com.pritador.project.pm.WithdrawMoney;

import org.json.JSONObject;

/**
 * Records whether the user still has to upload KYC, and shows the KYC upload while it is pending.
 */
public class KycStatusCallback implements ga.d_2<String> {

    public final WithdrawMoney withdrawMoney;

    public KycStatusCallback(WithdrawMoney activity) {
        this.withdrawMoney = activity;
    }

    @Override
    public void b(ga.b<String> call, ga.n_2<String> response) {
        withdrawMoney.loader.dismiss();
        if (response.b() && response.b != null) {
            try {
                JSONObject reply = new JSONObject(response.b);
                withdrawMoney.kycRequired = reply.getInt("kyc") != 1;
                withdrawMoney.kycLayout.setVisibility(withdrawMoney.kycRequired ? View.VISIBLE : View.GONE);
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
