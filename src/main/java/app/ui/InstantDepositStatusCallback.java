/*
 * Retrofit callback for a status request made from InstantDepositWebViewFragment. On success it
 * decrypts the body, reads the integer "status" inside the "data" object, and when that is 1
 * starts the fragment's KYC check through InstantDepositWebViewFragment.requestKycCheck. Any other
 * status does nothing visible.
 */
package app.ui;

import android.annotation.SuppressLint;

import com.pritador.project.pm.InstantDepositWebViewFragment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.AppUtils;

public class InstantDepositStatusCallback implements Callback<String> {
    public final InstantDepositWebViewFragment owner;
    public final CryptoHelper cipher;
    public InstantDepositStatusCallback(InstantDepositWebViewFragment owner, CryptoHelper cipher) {
        this.owner = owner;
        this.cipher = cipher;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        InstantDepositWebViewFragment instantDepositWebViewFragment = this.owner;
        // On a transport failure the loader is closed and the shared network-error message is
        // shown.
        instantDepositWebViewFragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.owner.j());
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void onResponse(Call<String> call, Response<String> response) {
        InstantDepositWebViewFragment instantDepositWebViewFragment = this.owner;
        // Dismissed first, so the loader closes whether or not the response succeeded.
        instantDepositWebViewFragment.loadingDialog.dismiss();
        if (response.isSuccessful()) {
            String responseString = response.body();
            if (responseString == null) return;
            try {
                String decodedString = new String(cipher.decrypt(responseString)).trim();
                JSONObject mainJson = new JSONObject(decodedString);
                // getJSONObject and getInt throw if "data" or "status" is missing or of the wrong
                // type. The catch then only prints the error and the KYC check is skipped.
                JSONObject dataJson = mainJson.getJSONObject("data");
                int status = dataJson.getInt("status");
                if (status==1) InstantDepositWebViewFragment.requestKycCheck(owner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
