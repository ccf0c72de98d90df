/*
 * Retrofit callback for the encrypted reply that carries the sports book URL for
 * SportsBookActivity. On a response it dismisses the loader, decrypts the body and parses it as
 * JSON. It posts MacMismatchEvent when the reply's macid differs from the device's, then opens the
 * url. A failed call dismisses the loader and shows a network error.
 */
package app.ui;

import com.pritador.project.pm.SportsBookActivity;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

public class PaymentUrlCallback implements Callback<String> {

    public final SportsBookActivity activity;

    public final CryptoHelper cipher;

    public PaymentUrlCallback(SportsBookActivity activity, CryptoHelper cipher) {
        this.activity = activity;
        this.cipher = cipher;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            this.activity.loader.dismiss();
            if (response.isSuccessful() && response.body() != null) {
                JSONObject jsonObject = new JSONObject(new String(this.cipher.decrypt(response.body())).trim());
                String macId = jsonObject.optString("macid");
                // The mismatch event is only posted; loading still goes on with the url below.
                if (!macId.equalsIgnoreCase(AppUtils.getMacId(activity))) {
                    EventBus.getDefault().post(new MacMismatchEvent());
                }
                SportsBookActivity.loadSportsBook(this.activity, jsonObject.optString("url").trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        this.activity.loader.dismiss();
        AppUtils.showNetworkError(this.activity);
    }
}
