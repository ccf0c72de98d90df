package helpers;

import android.util.Log;

import com.pritador.project.pm.WithdrawMoney;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the bank fields with the user's saved account. When none is saved, the profile is asked for
 * so that at least the holder's name is filled.
 */
public class BankDetailsCallback implements Callback<String> {

    public final WithdrawMoney withdrawMoney;
    public final String empId;

    public BankDetailsCallback(WithdrawMoney activity, String empId) {
        this.withdrawMoney = activity;
        this.empId = empId;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // An unsuccessful reply or an empty body changes nothing, not even the profile fallback.
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject reply = new JSONObject(response.body());
                // optInt takes 200 as a number or as the text "200". A missing Code reads as 0 and
                // falls to the profile load.
                if (reply.optInt("Code") == 200) {
                    JSONObject data = reply.getJSONObject("data");
                    // optString gives "" for a missing key, so an absent field clears that box.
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
    public void onFailure(Call<String> call, Throwable t) {
        // empId is used only in this log line.
        Log.d(withdrawMoney.tag, "bank details of " + empId + ": " + t.getLocalizedMessage());
    }
}
