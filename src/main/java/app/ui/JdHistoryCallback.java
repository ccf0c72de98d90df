/*
 * Handles the reply to a request from the manual deposit fragment. It dismisses the loading
 * dialog, decrypts a successful non-null body and passes the trimmed text to applyDepositLimits. A
 * transport failure shows the network error instead.
 */
package app.ui;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JdHistoryCallback implements Callback<String> {
    public final ManualDepositFragment owner;

    public JdHistoryCallback(ManualDepositFragment jd1) {
        this.owner = jd1;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        owner.loadingDialog.dismiss();
        // On a failed status or a null body, nothing changes beyond the dismissed dialog.
        if (response.isSuccessful() && response.body() != null) {
            try {
                CryptoHelper client = new CryptoHelper(owner.j());
                String rawResponse = new String(client.decrypt(response.body()));
                ManualDepositFragment.applyDepositLimits(owner, rawResponse.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        owner.loadingDialog.dismiss();
        AppUtils.showNetworkError(owner.j());
    }
}
