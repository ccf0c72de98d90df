/*
 * Handles the how-to-play reply. The loading dialog closes on every outcome, and a successful body
 * is decrypted with the held CryptoHelper and passed as trimmed text to HowToPlay.populateContent.
 * A failed call shows the network error instead.
 */
package app.ui;

import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

import com.pritador.project.pm.HowToPlay;

public class HowToPlayCallback implements ApiCallback<String> {
    public final HowToPlay activity;
    public final CryptoHelper client;

    public HowToPlayCallback(HowToPlay activity, CryptoHelper client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        activity.loadingHelper.dismiss();
        try {
            if (response.isSuccessful() && response.body != null) {
                String encData = response.body;
                // Decryption or content errors are caught below and only logged, so the screen
                // keeps what it had.
                String plainText = new String(client.decrypt(encData)).trim();
                HowToPlay.populateContent(activity, plainText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable t) {
        activity.loadingHelper.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
