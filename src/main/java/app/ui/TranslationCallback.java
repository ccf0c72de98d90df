package app.ui;

import com.pritador.project.pm.HowToPlay;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Decrypts the how-to-play reply in the chosen language with the cipher that encrypted the request,
 * and hands it to the screen to show.
 */
public class TranslationCallback implements Callback<String> {
    public final HowToPlay activity;
    public final CryptoHelper helper;

    public TranslationCallback(HowToPlay activity, CryptoHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The dialog is dismissed on every outcome, reply or failure.
        activity.loadingHelper.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // A reply that fails to decrypt or parse is only logged, so the screen keeps its
                // previous content.
                HowToPlay.populateContent(activity, new String(helper.decrypt(response.body())).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loadingHelper.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
