/*
 * Handles the reply used by ScannerPhonePayFragment.showWalletBalance. Both outcomes dismiss the
 * fragment's loading dialog, and a failure shows the network error. A successful, non-null body is
 * decrypted with the given CryptoHelper, trimmed, and passed on as a string.
 */
package app.ui;

import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

public class ReportResponseCallback implements ApiCallback<String> {
    public final ScannerPhonePayFragment owner;
    public final CryptoHelper decoder;

    public ReportResponseCallback(ScannerPhonePayFragment owner, CryptoHelper decoder) {
        this.owner = owner;
        this.decoder = decoder;
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable error) {
        owner.loadingDialog.dismiss();
        AppUtils.showNetworkError(owner.getActivity());
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        // Dismissal comes first, so the dialog closes even when the body is null, the status is
        // unsuccessful or decryption throws.
        owner.loadingDialog.dismiss();

        if (response.isSuccessful()) {
            String responseBody = response.body;
            if (responseBody != null) {
                try {
                    CryptoHelper decoder2 = this.decoder;
                    String jsonStr = new String(decoder2.decrypt(responseBody)).trim();
                    ScannerPhonePayFragment.showWalletBalance(owner, jsonStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
