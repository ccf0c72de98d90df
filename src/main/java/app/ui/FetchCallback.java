/*
 * Every outcome dismisses ScannerDepositFragment's loading dialog first; a transport failure then
 * shows the network error, while an unsuccessful or empty reply shows nothing.
 */
package app.ui;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Decrypts the deposit settings reply and passes it to ScannerDepositFragment.loadLimits.
 */
public class FetchCallback implements Callback<String> {
    public final ScannerDepositFragment owner;

    public FetchCallback(ScannerDepositFragment depositFragment) {
        this.owner = depositFragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        this.owner.loadingDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // A new helper is built for each reply from the fragment's j(); errors from
                // decryption or from loadLimits are only printed, and no message is shown.
                CryptoHelper decryptionHelper = new CryptoHelper(this.owner.j());
                ScannerDepositFragment.loadLimits(this.owner, new String(decryptionHelper.decrypt(response.body())).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable e) {
        this.owner.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.owner.j());
    }
}
