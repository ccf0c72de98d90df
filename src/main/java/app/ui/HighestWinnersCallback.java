/*
 * Handles the encrypted reply for the highest-winners request: it dismisses the loading dialog on
 * both outcomes, shows a network error on failure, and on a successful non-null body decrypts and
 * trims it before ActivityHighestWinners.parseWinners receives it.
 */
package app.ui;

import com.pritador.project.pm.ActivityHighestWinners;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HighestWinnersCallback implements Callback<String> {
    public final ActivityHighestWinners activity;

    public HighestWinnersCallback(ActivityHighestWinners activityHighestWinners) {
        super();
        this.activity = activityHighestWinners;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        this.activity.loadingHelper.dismiss();
        AppUtils.showNetworkError(this.activity);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        this.activity.loadingHelper.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // A fresh CryptoHelper is built from the activity for each reply instead of being
                // passed in with the request.
                String responseString = new String(new CryptoHelper(this.activity).decrypt(response.body())).trim();
                ActivityHighestWinners.parseWinners(this.activity,responseString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
