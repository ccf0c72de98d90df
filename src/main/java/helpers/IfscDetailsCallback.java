package helpers;

import android.util.Log;

import com.pritador.project.pm.WithdrawMoney;

import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the bank name of the IFSC code; an unknown code is marked on the IFSC field.
 */
public class IfscDetailsCallback implements Callback<String> {

    public final WithdrawMoney withdrawMoney;

    public IfscDetailsCallback(WithdrawMoney activity) {
        this.withdrawMoney = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject reply = new JSONObject(response.body());
                JSONArray banks = reply.optJSONArray("data");
                // Only the first bank entry is used. An empty or missing list counts as an unknown
                // code.
                if (reply.optInt("Code") == 200 && banks != null && banks.length() > 0) {
                    withdrawMoney.bankNameEdit.setText(banks.getJSONObject(0).optString("bankname"));
                } else {
                    withdrawMoney.ifscEdit.setError(reply.optString("message"));
                }
            } catch (Exception e) {
                // A malformed reply is only logged, and the bank name and IFSC field stay as they
                // were.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A failed call leaves the bank name as it was.
        Log.d(withdrawMoney.tag, "onFailure: " + t.getLocalizedMessage());
    }
}
