/*
 * Handles the encrypted reply for ActivityWacGameProviderList. It closes the loading dialog and
 * decrypts a successful, non-null body with a new CryptoHelper. It then passes the trimmed text to
 * handleTableTimings. Errors in decryption or handling are only printed, and a network failure
 * shows the shared error.
 */
package app.ui;

import com.pritador.project.pm.ActivityWacGameProviderList;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameProviderCallback implements Callback<String> {
    public final ActivityWacGameProviderList activity;

    public GameProviderCallback(ActivityWacGameProviderList activityWacGameProviderList) {
        this.activity = activityWacGameProviderList;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> apiResponse) {
    this.activity.loadingDialog.dismiss();
    // An unsuccessful or empty response leaves the screen as it was apart from the closed dialog.
    if (apiResponse.isSuccessful() && apiResponse.body() != null) {
        try {
            CryptoHelper cryptoHelper = new CryptoHelper(this.activity);

            String content = new String(cryptoHelper.decrypt(apiResponse.body())).trim();
            ActivityWacGameProviderList.handleTableTimings(this.activity, content);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
    this.activity.loadingDialog.dismiss();
    AppUtils.showNetworkError(this.activity);
    }
}
