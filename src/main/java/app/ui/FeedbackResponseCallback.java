/*
 * Retrofit callback for the feedback request of ActivityFeedback. The loading helper is dismissed
 * on failure and on every response. A successful, non-null body is decrypted with the CryptoHelper
 * passed in, checked against this device's MAC id, and a Code of "200" shows a toast and closes
 * the screen.
 */
package app.ui;

import android.widget.Toast;

import com.pritador.project.pm.ActivityFeedback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackResponseCallback implements Callback<String> {
    public final ActivityFeedback feedback;
    public final CryptoHelper request;

    public FeedbackResponseCallback(ActivityFeedback activityFeedback, CryptoHelper cryptoHelper) {
        this.feedback = activityFeedback;
        this.request = cryptoHelper;
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        this.feedback.loadingHelper.dismiss();
        // Transport failures such as a timeout only show the network error on the activity.
        AppUtils.showNetworkError(this.feedback);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        this.feedback.loadingHelper.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject result = new JSONObject(new String(this.request.decrypt(response.body())).trim());
                // A mismatch posts MacMismatchEvent but does not stop the Code check below.
                if (!result.optString("macid").equalsIgnoreCase(AppUtils.getMacId(this.feedback))) {
                    EventBus.getDefault().post(new MacMismatchEvent());
                }
                // Code is compared as a string; a missing Code throws, is caught below and leaves
                // the screen open.
                if (result.getString("Code").equals("200")) {
                    this.feedback.loadingHelper.dismiss();
                    Toast.makeText(this.feedback, "Sent Successfully ...", Toast.LENGTH_SHORT).show();
                    this.feedback.finish();
                } else {
                    result.getString("Code").equals("204");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
