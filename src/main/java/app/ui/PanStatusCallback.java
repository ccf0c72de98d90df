/*
 * Handles the reply to a PAN status request for the withdraw screen. Both outcomes dismiss its
 * loading dialog, and a failure shows the network error. A successful body is decrypted and
 * parsed. A macid that differs, ignoring case, from AppUtils.getMacId posts a MacMismatchEvent on
 * the default EventBus, and a pan of 1 or 0 sets panVerified.
 */
package app.ui;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

public class PanStatusCallback implements Callback<String> {
    public final WithdrawFragment paymentScreen;
    public final CryptoHelper decoder;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        paymentScreen.loadingHelper.dismiss();
        AppUtils.showNetworkError(paymentScreen.j());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        paymentScreen.loadingHelper.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject jSONObject = new JSONObject(new String(decoder.decrypt(response.body())).trim());
                if (!jSONObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(paymentScreen.j()))) {
                    EventBus.getDefault().post(new MacMismatchEvent());
                }
                // Other pan values leave panVerified unchanged. A missing pan key throws and is
                // only logged, and by then the macid check has already run.
                if (jSONObject.getInt("pan") == 1) {
                    paymentScreen.panVerified = true;
                } else if (jSONObject.getInt("pan") == 0) {
                    paymentScreen.panVerified = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public PanStatusCallback(WithdrawFragment paymentScreen, CryptoHelper decoder) {
        this.paymentScreen = paymentScreen;
        this.decoder = decoder;
    }
}
