/*
 * Dismisses the OtpVerfications loader when its request completes. A delivered response,
 * successful or not, does nothing more, while a transport failure also shows the network error.
 */
package app.ui;

import com.pritador.project.pm.OtpVerfications;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpVerifyCallback implements Callback<String> {
    public final OtpVerfications activity;

    public OtpVerifyCallback(OtpVerfications activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.loader.dismiss();
        response.isSuccessful();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loader.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
