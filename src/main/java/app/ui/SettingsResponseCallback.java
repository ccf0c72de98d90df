/*
 * Handles the reply passed to AutomaticDepositFragment.handleDepositLimits. The progress dialog is
 * dismissed in both outcomes, and a failure shows the network error. A successful, non-null body
 * is decrypted and trimmed before being handed over.
 */
package app.ui;

import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

public class SettingsResponseCallback implements ApiCallback<String> {
    public final AutomaticDepositFragment owner;

    public SettingsResponseCallback(AutomaticDepositFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable error) {
        owner.progressDialog.dismiss();
        AppUtils.showNetworkError(owner.getActivity());
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        owner.progressDialog.dismiss();

        if (response.isSuccessful() && response.body != null) {
            try {
                // A new CryptoHelper is built from the fragment's activity on each response,
                // instead of being supplied through the constructor.
                CryptoHelper decoder = new CryptoHelper(owner.getActivity());
                String jsonStr = new String(decoder.decrypt(response.body)).trim();
                AutomaticDepositFragment.handleDepositLimits(owner, jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
