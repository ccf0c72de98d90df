/*
 * Handles the sports book reply. The loading dialog closes on every outcome, and a successful body
 * is decrypted and passed as trimmed text to SportsBookSelectionActivity.updateTabVisibility.
 * Failures show the network error.
 */
package app.ui;

import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

import com.pritador.project.pm.SportsBookSelectionActivity;

public class SportsBookCallback implements ApiCallback<String> {
    public final SportsBookSelectionActivity activity;

    public SportsBookCallback(SportsBookSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        activity.loadingDialog.dismiss();
        if (response.isSuccessful() && response.body != null) {
            try {
                // The CryptoHelper is built from the activity when the reply arrives rather than
                // held by the callback; any decryption error is only logged.
                CryptoHelper client = new CryptoHelper(activity);
                String encryptedData = response.body;
                String plainText = new String(client.decrypt(encryptedData)).trim();
                SportsBookSelectionActivity.updateTabVisibility(activity, plainText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable t) {
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
