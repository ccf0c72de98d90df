package app.ui;

import com.pritador.project.pm.HowToPlay;

import app.util.AppUtils;

/**
 * Decrypts the how-to-play reply in the chosen language with the cipher that encrypted the request,
 * and hands it to the screen to show.
 */
public class TranslationCallback implements xb.d_2<String> {
    public final HowToPlay activity;
    public final CryptoHelper helper;

    public TranslationCallback(HowToPlay activity, CryptoHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        activity.loadingHelper.dismiss();
        if (response.a() && response.b != null) {
            try {
                HowToPlay.populateContent(activity, new String(helper.decrypt(response.b)).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        activity.loadingHelper.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
