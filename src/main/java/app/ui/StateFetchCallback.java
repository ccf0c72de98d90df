/*
 * Response handler that closes the WithdrawFragment's loading dialog, decrypts the reply and
 * stores its state in owner.selectedState. When the reply's macid differs, ignoring case, from
 * AppUtils.getMacId, it posts a MacMismatchEvent on the default EventBus, but the state is still
 * stored.
 */
package app.ui;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

public class StateFetchCallback implements Callback<String> {

    public final WithdrawFragment owner;
    public final CryptoHelper crypto;

    public StateFetchCallback(WithdrawFragment owner, CryptoHelper crypto) {
        this.owner = owner;
        this.crypto = crypto;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        owner.loadingHelper.dismiss();

        try {
            if (response.isSuccessful() && response.body() != null) {
                String decrypted = new String(crypto.decrypt(response.body())).trim();
                JSONObject obj = new JSONObject(decrypted);
                if (!obj.optString("macid").equalsIgnoreCase(AppUtils.getMacId(owner.j()))) {
                    EventBus.getDefault().post(new MacMismatchEvent());
                }
                owner.selectedState = obj.getString("state");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A network failure also closes the dialog and shows the shared network error.
        owner.loadingHelper.dismiss();
        AppUtils.showNetworkError(owner.j());
    }
}
