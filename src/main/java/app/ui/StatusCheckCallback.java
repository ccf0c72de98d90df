/*
 * Retrofit callback for a status check from ScannerPhonePayFragment: the loading dialog is
 * dismissed on every outcome, a transport failure shows the network error, and a successful body
 * is decrypted with the CryptoHelper passed in.
 */
package app.ui;

import android.annotation.SuppressLint;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusCheckCallback implements Callback<String> {
    public final ScannerPhonePayFragment owner;
    public final CryptoHelper request;

    public StatusCheckCallback(ScannerPhonePayFragment scannerPhonePayFragment, CryptoHelper cryptoHelper) {
        this.owner = scannerPhonePayFragment;
        this.request = cryptoHelper;
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        this.owner.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.owner.getActivity());
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public void onResponse(Call<String> call, Response<String> response) {
        this.owner.loadingDialog.dismiss();
        // A non-2xx reply or an empty body ends here with only the dialog dismissed.
        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        try {
            // Only data.status equal to 1 leads to fetchQrDetails; any other value does nothing,
            // and a missing data object or status throws and is only printed.
            if (new JSONObject(new String(this.request.decrypt(response.body())).trim()).getJSONObject("data").getInt("status") == 1) {
                ScannerPhonePayFragment.fetchQrDetails(this.owner);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
