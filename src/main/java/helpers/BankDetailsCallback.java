package helpers;

import android.util.Log;

import com.pritador.project.pm.WithdrawMoney;

import org.json.JSONObject;

/**
 * Fills the bank fields with the user's saved account. When none is saved, the profile is asked for
 * so that at least the holder's name is filled.
 */
public class BankDetailsCallback implements ga.d_2<String> {

    public final WithdrawMoney withdrawMoney;
    public final String empId;

    public BankDetailsCallback(WithdrawMoney activity, String empId) {
        this.withdrawMoney = activity;
        this.empId = empId;
    }

    @Override
    public void b(ga.b<String> call, ga.n_2<String> response) {
        if (response.b() && response.b != null) {
            try {
                JSONObject reply = new JSONObject(response.b);
                if (reply.optInt("Code") == 200) {
                    JSONObject data = reply.getJSONObject("data");
                    withdrawMoney.accountHolderEdit.setText(data.optString("account_holder_name"));
                    withdrawMoney.accountNumberEdit.setText(data.optString("account_number"));
                    withdrawMoney.ifscEdit.setText(data.optString("ifsc_code"));
                    withdrawMoney.bankNameEdit.setText(data.optString("bank_name"));
                } else {
                    WithdrawMoney.loadProfile(withdrawMoney);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(ga.b<String> call, Throwable t) {
        Log.d(withdrawMoney.tag, "bank details of " + empId + ": " + t.getLocalizedMessage());
    }
}
