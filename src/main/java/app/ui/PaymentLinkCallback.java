/*
 * Handles the payment link reply for the scanner payment screen. The loading dialog closes on
 * every outcome. A successful body is decrypted and parsed, and its "link" value is appended to
 * the fixed base address and stored in lastSavedText.
 */
package app.ui;

import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

import org.json.JSONObject;

public class PaymentLinkCallback implements ApiCallback<String> {
    public final ScannerPhonePayFragment fragment;
    public final CryptoHelper client;

    public PaymentLinkCallback(ScannerPhonePayFragment fragment, CryptoHelper client) {
        this.fragment = fragment;
        this.client = client;
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        fragment.loadingDialog.dismiss();
        if (response.isSuccessful() && response.body != null) {
            try {
                String encData = response.body;
                String plainText = new String(client.decrypt(encData)).trim();
                JSONObject jsonObject = new JSONObject(plainText);
                // A missing link makes getString throw, so lastSavedText keeps its earlier value
                // and the error is only logged.
                String link = jsonObject.getString("link");
                fragment.lastSavedText = "https://gamehub.example/" + link;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable t) {
        // The dialog closes before the error appears, so it does not stay on top.
        fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }
}
