/*
 * Handles the encrypted status reply for an AutomaticDepositFragment. It closes the fragment's
 * progress dialog and decrypts the body with the CryptoHelper it was built with. When data.status
 * is 1, it asks the fragment to fetch the deposit details again. A network failure shows the
 * shared error using the fragment's context.
 */
package app.ui;

import android.annotation.SuppressLint;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositStatusCallback implements Callback<String> {
    public final AutomaticDepositFragment depositFragment;
    public final CryptoHelper utils;

    public DepositStatusCallback(AutomaticDepositFragment depositFragment, CryptoHelper cryptoHelper) {
        this.depositFragment = depositFragment;
        this.utils = cryptoHelper;
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void onResponse(Call<String> call, Response<String> apiResponse) {
        this.depositFragment.progressDialog.dismiss();
        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
            try {

                JSONObject object = new JSONObject(new String(this.utils.decrypt(apiResponse.body())).trim());

                // getJSONObject and getInt throw when data or status is missing or not numeric.
                // The catch only logs the error, so in that case no refetch happens.
                if (object.getJSONObject("data").getInt("status")==1) {
                    AutomaticDepositFragment.fetchDepositDetails(this.depositFragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        this.depositFragment.progressDialog.dismiss();
        AppUtils.showNetworkError(this.depositFragment.j());
    }
}
