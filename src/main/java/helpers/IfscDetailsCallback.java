package helpers;

import android.util.Log;

import com.pritador.project.pm.WithdrawMoney;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the bank name of the IFSC code; an unknown code is marked on the IFSC field.
 */
public class IfscDetailsCallback implements ga.d_2<String> {

    public final WithdrawMoney withdrawMoney;

    public IfscDetailsCallback(WithdrawMoney activity) {
        this.withdrawMoney = activity;
    }

    @Override
    public void b(ga.b<String> call, ga.n_2<String> response) {
        if (response.b() && response.b != null) {
            try {
                JSONObject reply = new JSONObject(response.b);
                JSONArray banks = reply.optJSONArray("data");
                if (reply.optInt("Code") == 200 && banks != null && banks.length() > 0) {
                    withdrawMoney.bankNameEdit.setText(banks.getJSONObject(0).optString("bankname"));
                } else {
                    withdrawMoney.ifscEdit.setError(reply.optString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(ga.b<String> call, Throwable t) {
        Log.d(withdrawMoney.tag, "onFailure: " + t.getLocalizedMessage());
    }
}
