/*
 * Handles the game provider list reply. The loading dialog is closed on every outcome, and
 * failures show the network error. A successful body is decrypted and checked for valid JSON.
 */
package app.ui;

import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

import com.pritador.project.pm.ActivityWacGameProviderList;

import org.json.JSONObject;

public class ProviderListCallback implements ApiCallback<String> {
    public final ActivityWacGameProviderList activity;
    public final CryptoHelper client;

    public ProviderListCallback(ActivityWacGameProviderList activity, CryptoHelper client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        activity.loadingDialog.dismiss();
        if (response.isSuccessful() && response.body != null) {
            try {
                String encData = response.body;
                // A decryption error reaches the outer catch and a JSON error the inner one; both
                // are only logged, and the screen is not changed.
                String plainText = new String(client.decrypt(encData)).trim();
                // The response is only parsed; its content is not used
                try {
                    new JSONObject(plainText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable t) {
        // Closing the dialog first keeps the network error from sitting under a spinner.
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
