/*
 * Receives an encrypted reply for the Wac/SSG screen. Either outcome first dismisses the
 * activity's loader, and a failed call shows a network error; a successful non-null body is
 * decrypted and parsed as JSON, with any failure only printed, so the screen is left as it was.
 */
package app.ui;

import app.util.AppUtils;

import com.pritador.project.pm.ActivityWacSsg;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WacSsgResponseCallback implements Callback<String> {
    public final ActivityWacSsg activity;
    public final CryptoHelper cipher;

    public WacSsgResponseCallback(ActivityWacSsg activity, CryptoHelper cipher) {
        this.activity = activity;
        this.cipher = cipher;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loader.dismiss();
        AppUtils.showNetworkError(activity);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.loader.dismiss();
        // An unsuccessful status or a null body returns quietly, with no error shown.
        if (!response.isSuccessful())
            return;
        String result = response.body();
        if (result == null)
            return;

        try {
            byte[] decrypted = cipher.decrypt(result);
            result = new String(decrypted).trim();
            // The response is only parsed; its content is not used.
            try {
                new JSONObject(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
