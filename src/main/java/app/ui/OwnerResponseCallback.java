/*
 * Handles the exchange-history reply for ExchangeHistoryFragment. Both outcomes dismiss its
 * progress dialog, and a failure shows the network error. A successful, non-null body is decrypted
 * with the supplied CryptoHelper, trimmed, and handed to parseExchangeHistory.
 */
package app.ui;

import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

public class OwnerResponseCallback implements ApiCallback<String> {
    public final ExchangeHistoryFragment owner;
    public final CryptoHelper decoder;

    public OwnerResponseCallback(ExchangeHistoryFragment owner, CryptoHelper decoder) {
        this.owner = owner;
        this.decoder = decoder;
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
                CryptoHelper decoder2 = this.decoder;
                String jsonStr = new String(decoder2.decrypt(response.body)).trim();
                ExchangeHistoryFragment.parseExchangeHistory(owner, jsonStr);
            } catch (Exception e) {
                // Decryption or parsing errors are only logged, and the fragment keeps whatever it
                // showed before.
                e.printStackTrace();
            }
        }
    }
}
