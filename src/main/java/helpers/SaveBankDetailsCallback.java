package helpers;

import android.util.Log;

import com.pritador.project.pm.WithdrawMoney;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the server's answer to saving the bank details; the screen goes on either way.
 */
public class SaveBankDetailsCallback implements Callback<String> {

    public final WithdrawMoney withdrawMoney;

    public SaveBankDetailsCallback(WithdrawMoney activity) {
        this.withdrawMoney = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Retrofit gives a null body for a non-2xx status, so that case logs "null".
        Log.d(withdrawMoney.tag, "save bank details: " + response.body());
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A failed save is not retried or shown to the user.
        Log.d(withdrawMoney.tag, "onFailure: " + t.getLocalizedMessage());
    }
}
