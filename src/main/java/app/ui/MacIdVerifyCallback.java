package app.ui;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

/**
 * Retrofit-style callback for the device id check: onResponse handles a response, onFailure handles a transport
 * failure. Both paths dismiss the loader first so it never stays up.
 */
public class MacIdVerifyCallback implements Callback<String> {

    public final WithdrawFragment activity;
    public final CryptoHelper cryptoHelper;

    public MacIdVerifyCallback(WithdrawFragment activity, CryptoHelper cryptoHelper) {
        this.activity = activity;
        this.cryptoHelper = cryptoHelper;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loadingHelper.dismiss();
        AppUtils.showNetworkError(activity.j());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.loadingHelper.dismiss();
        // Only a successful response with a body is parsed; other responses are dropped silently
        // after the loader closes.
        if (response.isSuccessful() && response.body() != null) {
            try {
                // The body is encrypted text; decrypted bytes become a string and are trimmed
                // before JSON parsing.
                JSONObject jsonObject = new JSONObject(new String(cryptoHelper.decrypt(response.body())).trim());
                String macid = jsonObject.optString("macid");
                // The server answered for a different device id
                if (!macid.equalsIgnoreCase(AppUtils.getMacId(activity.j()))) {
                    EventBus.getDefault().post(new MacMismatchEvent());
                }
                // The session check runs whether or not the ids matched.
                activity.checkSessionStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
