package app.ui;

import android.annotation.SuppressLint;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the deposit status reply and refreshes the wallet balance when data.status is 1.
 */
public class StatusCallback implements Callback<String> {
    public final ManualDepositFragment fragment;
    public final CryptoHelper codec;

    /**
     * Constructor to initialize the callback with the parent fragment and the codec helper.
     */
    public StatusCallback(ManualDepositFragment fragment, CryptoHelper codec) {
        this.fragment = fragment;
        this.codec = codec;
    }
    /**
     * Called when the request fails.
     * Dismisses the loading dialog and reports the network error.
     */
    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        this.fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.fragment.j());
    }
    /**
     * Called when a response is received.
     * Decrypts the response, reads its status
     * and loads the wallet balance if the status is 1.
     */
    @Override
    @SuppressLint("ApplySharedPref")
    public void onResponse(Call<String> call, Response<String> response) {
        // Dismissed first, so the dialog closes on every response, whether success, error or empty
        // body.
        this.fragment.loadingDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // The status is read from the decrypted body's "data" object. A missing key or a
                // decrypt failure lands in the catch and is only logged.
                JSONObject statusObject = new JSONObject(new String(this.codec.decrypt(response.body())).trim()).getJSONObject("data");
                if (statusObject.getInt("status") == 1) {
                    ManualDepositFragment.loadWalletBalance(this.fragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
