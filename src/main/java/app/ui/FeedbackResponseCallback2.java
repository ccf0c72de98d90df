package app.ui;

import com.pritador.project.pm.ActivityFeedback;

import app.util.AppUtils;
import xb.b_2;
import xb.d_2;
import xb.n_2;

/**
 * Handles the feedback request result, where the response body is an encrypted string.
 */
public class FeedbackResponseCallback2 implements d_2<String> {
    public final ActivityFeedback feedbackActivity;
    public final CryptoHelper crypto;

    public FeedbackResponseCallback2(ActivityFeedback feedback, CryptoHelper crypto) {
        super();
        this.feedbackActivity = feedback;
        this.crypto = crypto;
    }

    @Override
    public void a(b_2<String> call, Throwable t) {
        // The loading dialog is dismissed first on both paths so it never stays open after the
        // call ends.
        feedbackActivity.loadingHelper.dismiss();
        AppUtils.showNetworkError(feedbackActivity);
    }

    @Override
    public void b(b_2<String> call, n_2<String> response) {
        feedbackActivity.loadingHelper.dismiss();
        // Only a successful response with a body is parsed; anything else is silently ignored.
        if (response.a() && response.b != null) {
            try {
                String responseString = new String(crypto.decrypt(response.b)).trim();
                ActivityFeedback.loadUserInfo(feedbackActivity,responseString);
            } catch (Exception e) {
                // A decrypt or parse failure is only logged, and the user sees no message.
                e.printStackTrace();
            }
        }

    }
}
