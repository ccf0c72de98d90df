/*
 * Retrofit callback for ActivityWacSsg. On a successful, non-empty response it decrypts the body
 * and passes the whole decrypted string to ActivityWacSsg.handleUserDetails, which does the
 * parsing. In every case the activity's loader is closed first.
 */
package app.ui;

import com.pritador.project.pm.ActivityWacSsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.AppUtils;

public class WacSsgCallback implements Callback<String> {
    public final ActivityWacSsg owner;
    public final CryptoHelper cipher;
    public WacSsgCallback(ActivityWacSsg owner, CryptoHelper cipher) {
        this.owner = owner;
        this.cipher = cipher;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        owner.loader.dismiss();
        // A failed request shows the network-error message on the activity itself.
        AppUtils.showNetworkError(owner);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        owner.loader.dismiss();
        if (response.isSuccessful()) {
            String responseString = response.body();
            if (responseString == null) return;
            try {
                CryptoHelper cipher = this.cipher;
                String element = new String(cipher.decrypt(responseString)).trim();
                ActivityWacSsg owner = this.owner;
                ActivityWacSsg.handleUserDetails(owner, element);
            } catch (Exception e) {
                // Decryption failures or exceptions thrown by handleUserDetails are only printed.
                e.printStackTrace();
            }
        }
    }
}
