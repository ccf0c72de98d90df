package helpers;

import android.util.Log;

import com.pritador.project.pm.WithdrawMoney;

import org.json.JSONObject;

/**
 * Fills the account holder's name with the user's name from the profile.
 */
public class ProfileCallback implements ga.d_2<String> {

    public final WithdrawMoney withdrawMoney;
    public final String empId;

    public ProfileCallback(WithdrawMoney activity, String empId) {
        this.withdrawMoney = activity;
        this.empId = empId;
    }

    @Override
    public void b(ga.b<String> call, ga.n_2<String> response) {
        if (response.b() && response.b != null) {
            try {
                JSONObject reply = new JSONObject(response.b);
                if (reply.optInt("Code") == 200) {
                    withdrawMoney.accountHolderEdit.setText(reply.getJSONObject("data").optString("name"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(ga.b<String> call, Throwable t) {
        Log.d(withdrawMoney.tag, "profile of " + empId + ": " + t.getLocalizedMessage());
    }
}
