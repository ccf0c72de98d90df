package helpers;

import android.util.Log;
import android.view.View;

import com.pritador.project.pm.WithdrawMoney;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Records whether the user still has to upload KYC, and shows the KYC upload while it is pending.
 */
public class KycStatusCallback implements Callback<String> {

    public final WithdrawMoney withdrawMoney;

    public KycStatusCallback(WithdrawMoney activity) {
        this.withdrawMoney = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Dismissed first, so the loader closes whatever the reply holds.
        withdrawMoney.loader.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject reply = new JSONObject(response.body());
                // Only 1 means done; any other number keeps KYC required. A missing key throws,
                // leaving kycRequired and the layout unchanged.
                withdrawMoney.kycRequired = reply.getInt("kyc") != 1;
                withdrawMoney.kycLayout.setVisibility(withdrawMoney.kycRequired ? View.VISIBLE : View.GONE);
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
