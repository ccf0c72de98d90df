package helpers;

import android.util.Log;

import com.pritador.project.pm.WithdrawMoney;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Records whether the user's PAN card is verified, which withdrawals above 10000 need.
 */
public class PanStatusCallback implements Callback<String> {

    public final WithdrawMoney withdrawMoney;

    public PanStatusCallback(WithdrawMoney activity) {
        this.withdrawMoney = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Dismissed first, so the loader closes even when the reply cannot be read.
        withdrawMoney.loader.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // Only pan 1 counts as verified. A missing or non-numeric pan throws and leaves
                // panVerified as it was.
                withdrawMoney.panVerified = new JSONObject(response.body()).getInt("pan") == 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        withdrawMoney.loader.dismiss();
        Log.d(withdrawMoney.tag, "onFailure: " + t.getLocalizedMessage());
    }
}
