package app.ui;

import com.pritador.project.pm.ActivityBankDetails;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the Aadhaar and account number block check; status 1 means one of them is blocked, and the
 * device is then blocked and signed out; any other value lets the KYC go on.
 */
public class BankDetailsCallback implements Callback<String> {
    public final ActivityBankDetails activity;
    public final CryptoHelper crypto;

    public BankDetailsCallback(ActivityBankDetails activity, CryptoHelper crypto) {
        this.activity = activity;
        this.crypto = crypto;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.loader.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                String rawResponse = new String(crypto.decrypt(response.body()));
                // The inner catch covers JSON errors; the outer one covers decryption errors,
                // which are only logged.
                try {
                    if (new JSONObject(rawResponse.trim()).getInt("status") == 1) {
                        activity.blockDevice();
                    } else {
                        activity.submitKyc();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loader.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
