/*
 * Receives the string reply of a feedback request and closes the loading dialog on both outcomes.
 * On success it decrypts the body with the CryptoHelper given at construction and passes the
 * trimmed text to ActivityFeedback.loadUserInfo.
 */
package app.ui;

import com.pritador.project.pm.ActivityFeedback;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackResponseCallback2 implements Callback<String> {
    public final ActivityFeedback feedbackActivity;
    public final CryptoHelper crypto;

    public FeedbackResponseCallback2(ActivityFeedback feedback, CryptoHelper crypto) {
        super();
        this.feedbackActivity = feedback;
        this.crypto = crypto;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        feedbackActivity.loadingHelper.dismiss();
        AppUtils.showNetworkError(feedbackActivity);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        feedbackActivity.loadingHelper.dismiss();
        // Non-2xx replies and empty bodies are dropped without a message; decryption or parsing
        // errors are only printed.
        if (response.isSuccessful() && response.body() != null) {
            try {
                String responseString = new String(crypto.decrypt(response.body())).trim();
                ActivityFeedback.loadUserInfo(feedbackActivity,responseString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
