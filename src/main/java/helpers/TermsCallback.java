package helpers;

import android.content.Intent;
import android.util.Log;

import com.pritador.project.pm.ActivityWebView;
import com.pritador.project.pm.WithdrawMoney;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens the terms page in a WebView.
 */
public class TermsCallback implements Callback<String> {

    public final WithdrawMoney withdrawMoney;

    public TermsCallback(WithdrawMoney activity) {
        this.withdrawMoney = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The dialog closes before the check, so any reply closes it.
        withdrawMoney.loader.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            Intent intent = new Intent(withdrawMoney, ActivityWebView.class);
            // The type extra is the text "Terms_Condition : " followed by the page, as ActivityWebView reads it.
            intent.putExtra("type", "Terms_Condition : " + response.body());
            withdrawMoney.startActivity(intent);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A failed call closes the dialog and only logs; no page opens.
        withdrawMoney.loader.dismiss();
        Log.d(withdrawMoney.tag, "onFailure: " + t.getLocalizedMessage());
    }
}
