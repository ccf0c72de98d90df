package app.ui;

import app.util.AppUtils;

/**
 * Handles the employee details reply for the scanner deposit screen; the decrypted text goes to
 * applyEmployeeDetails.
 */
public class TransactionCallback implements xb.d_2<String> {
    public final ScannerDepositFragment fragment;
    public final CryptoHelper client;

    public TransactionCallback(ScannerDepositFragment fragment, CryptoHelper cryptoHelper) {
        this.fragment = fragment;
        this.client = cryptoHelper;
    }

    @Override
    public void b(xb.b_2<String> apiCall, xb.n_2<String> apiResponse) {
        // The dialog is dismissed first so it closes even if decrypting or applying the details
        // throws.
        this.fragment.loadingDialog.dismiss();
        if (apiResponse.a()) {
            String encryptedData = apiResponse.b;
            try {
                // A successful reply with no body is ignored silently.
                if (encryptedData != null) {

                    ScannerDepositFragment.applyEmployeeDetails(this.fragment, new String(this.client.decrypt(encryptedData)).trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(xb.b_2<String> apiCall, Throwable th) {
        this.fragment.loadingDialog.dismiss();
        // A network failure only shows the connection error; nothing is retried.
        AppUtils.showNetworkError(this.fragment.j());
    }
}
