/*
 * Handles an encrypted reply for ScannerDepositFragment. It closes the loading dialog and, when
 * the body is present, decrypts it and passes the trimmed text to
 * ScannerDepositFragment.applyEmployeeDetails. An unsuccessful status or an empty body does
 * nothing further. A decrypt error or an error thrown by applyEmployeeDetails is logged, and a
 * network failure shows the network error.
 */
package app.ui;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionCallback implements Callback<String> {
    public final ScannerDepositFragment fragment;
    public final CryptoHelper client;

    public TransactionCallback(ScannerDepositFragment fragment, CryptoHelper cryptoHelper) {
        this.fragment = fragment;
        this.client = cryptoHelper;
    }

    @Override
    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
        this.fragment.loadingDialog.dismiss();
        if (apiResponse.isSuccessful()) {
            String encryptedData = apiResponse.body();
            try {
                if (encryptedData != null) {

                    ScannerDepositFragment.applyEmployeeDetails(this.fragment, new String(this.client.decrypt(encryptedData)).trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> apiCall, Throwable th) {
        this.fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.fragment.j());
    }
}
