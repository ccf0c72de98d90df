/*
 * Handles the terms and conditions reply during sign-up. The loading dialog is dismissed first. A
 * successful non-empty body is decrypted and trimmed, then the text is passed to ActivityWebView,
 * which is started.
 */
package app.ui;

import android.content.Intent;

import com.pritador.project.pm.ActivityWebView;
import com.pritador.project.pm.Sign_Up;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsCallback2 implements Callback<String> {
    public final Sign_Up activity;

    public TermsCallback2(Sign_Up activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
          activity.loadingDialog.dismiss();
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    try {
                        // A new CryptoHelper is built for each reply from the sign-up activity;
                        // decryption must succeed before the intent is started.
                        CryptoHelper cryptoHelper = new CryptoHelper(activity);
                        Intent intent = new Intent(activity, ActivityWebView.class);
                        String data = new String(cryptoHelper.decrypt(response.body())).trim();
                        // The decrypted text is passed in the "type" extra after the
                        // "Terms_Condition : " prefix, so the receiving screen gets both in a
                        // single string.
                        intent.putExtra("type", "Terms_Condition : " + data);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);

    }
}
