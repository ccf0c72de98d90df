package helpers;

import android.content.Intent;
import android.util.Log;

import com.pritador.project.pm.ActivityWebView;
import com.pritador.project.pm.WithdrawMoney;

/**
 * Opens the terms page in a WebView.
 */
public class TermsCallback implements ga.d_2<String> {

    public final WithdrawMoney withdrawMoney;

    public TermsCallback(WithdrawMoney activity) {
        this.withdrawMoney = activity;
    }

    @Override
    public void b(ga.b<String> call, ga.n_2<String> response) {
        withdrawMoney.loader.dismiss();
        if (response.b() && response.b != null) {
            Intent intent = new Intent(withdrawMoney, ActivityWebView.class);
            // The type extra is the text "Terms_Condition : " followed by the page, as ActivityWebView reads it.
            intent.putExtra("type", "Terms_Condition : " + response.b);
            withdrawMoney.startActivity(intent);
        }
    }

    @Override
    public void a(ga.b<String> call, Throwable t) {
        withdrawMoney.loader.dismiss();
        Log.d(withdrawMoney.tag, "onFailure: " + t.getLocalizedMessage());
    }
}
