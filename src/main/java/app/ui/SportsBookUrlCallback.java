/*
 * Handles the reply that carries the sports book URL for SportsBookActivity. It dismisses the
 * loader and decrypts a successful, non-null body into JSON. It posts a MacMismatchEvent when
 * macid differs, ignoring case, from AppUtils.getMacId. It then passes the trimmed url field to
 * SportsBookActivity.loadSportsBook. A transport failure shows the network error.
 */
package app.ui;

import app.util.AppUtils;

import com.pritador.project.pm.SportsBookActivity;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SportsBookUrlCallback implements Callback<String> {
    public final SportsBookActivity activity;
    public final CryptoHelper helper;

    public SportsBookUrlCallback(SportsBookActivity sportsBookActivity, CryptoHelper cryptoHelper) {
        this.activity = sportsBookActivity;
        this.helper = cryptoHelper;
    }

    // request completed
    @Override
    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
        try {
            SportsBookActivity sportsBookActivity = this.activity;
            // The dismissal sits inside the try, so an exception there is printed along with
            // decryption and JSON errors. It still runs before the success check, so unsuccessful
            // replies also close the loader.
            sportsBookActivity.loader.dismiss();
            if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                JSONObject jSONObject = new JSONObject(new String(this.helper.decrypt(apiResponse.body())).trim());
                // device id differs from the one the server knows
                if (!jSONObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(this.activity))) {
                    EventBus.getDefault().post(new MacMismatchEvent());
                }
                // The url is trimmed before loadSportsBook receives it, and it is loaded even
                // after a mismatch event has been posted.
                SportsBookActivity.loadSportsBook(this.activity, jSONObject.optString("url").trim());
            }
        } catch (Exception exception) {
            // Any failure is only printed, so no page loads and the user gets no message.
            exception.printStackTrace();
        }
    }

    // request failed
    @Override
    public void onFailure(Call<String> apiCall, Throwable th) {
        SportsBookActivity sportsBookActivity = this.activity;
        sportsBookActivity.loader.dismiss();
        AppUtils.showNetworkError(this.activity);
    }
}
