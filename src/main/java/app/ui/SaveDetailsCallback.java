package app.ui;

import com.pritador.project.pm.OurUpiActivity;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

/**
 * After the first deposit's details are saved on the server, checks them and goes on to the
 * payment.
 */
public class SaveDetailsCallback implements Callback<String> {
    public final OurUpiActivity activity;
    public final CryptoHelper crypto;

    public SaveDetailsCallback(OurUpiActivity activity, CryptoHelper crypto) {
        this.activity = activity;
        this.crypto = crypto;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Dismissed before the body is checked, so the dialog closes on every reply, including
        // unsuccessful ones.
        activity.progressHelper.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject object = new JSONObject(new String(crypto.decrypt(response.body())).trim());
                // A different macid only posts the event; validateAndRequestLocation still runs
                // afterwards.
                if (!object.optString("macid").equalsIgnoreCase(AppUtils.getMacId(activity))) {
                    EventBus.getDefault().post(new MacMismatchEvent());
                }
                activity.validateAndRequestLocation();
            } catch (Exception e) {
                // A decrypt or parse failure is only printed, and the payment does not go on.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.progressHelper.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
