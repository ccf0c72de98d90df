package helpers;

import android.util.Log;

import com.pritador.project.pm.WithdrawMoney;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the account holder's name with the user's name from the profile.
 */
public class ProfileCallback implements Callback<String> {

    public final WithdrawMoney withdrawMoney;
    public final String empId;

    public ProfileCallback(WithdrawMoney activity, String empId) {
        this.withdrawMoney = activity;
        this.empId = empId;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject reply = new JSONObject(response.body());
                // optInt gives 0 when "Code" is absent or not a number, so such a reply leaves the
                // field as it is.
                if (reply.optInt("Code") == 200) {
                    // A missing "data" object throws and lands in the catch below; a missing
                    // "name" gives an empty string, which clears the field.
                    withdrawMoney.accountHolderEdit.setText(reply.getJSONObject("data").optString("name"));
                }
            } catch (Exception e) {
                // A malformed reply is only printed, and the field keeps what it had.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A failed call only logs; the user fills the name by hand.
        Log.d(withdrawMoney.tag, "profile of " + empId + ": " + t.getLocalizedMessage());
    }
}
