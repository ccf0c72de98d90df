package app.callbacks;

import android.widget.Toast;

import com.pritador.project.pm.ui.CancelWithdrawFragment;

import app.ui.CryptoHelper;
import app.ui.MacMismatchEvent;
import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the verify-user reply of a Cancel click: a verified user goes on to cancel the
 * withdrawal; otherwise the server message is shown and the user is signed out
 * (CancelWithdrawFragment.refreshWithdrawHistory).
 */
public class CancelWithdrawCallback implements Callback<String> {
    public final CancelWithdrawFragment fragment;
    public final CryptoHelper cryptoHelper;
    public final String paymentId;
    public final String id;

    public CancelWithdrawCallback(CancelWithdrawFragment fragment, CryptoHelper cryptoHelper, String paymentId, String id) {
        this.fragment = fragment;
        this.cryptoHelper = cryptoHelper;
        this.paymentId = paymentId;
        this.id = id;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        fragment.progressDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject object = new JSONObject(new String(cryptoHelper.decrypt(response.body())).trim());
                if (!object.optString("macid").equalsIgnoreCase(AppUtils.getMacId(fragment.j()))) {
                    EventBus.getDefault().post(new MacMismatchEvent());
                }
                if (object.optString("Code").equals("200")) {
                    fragment.cancelWithdraw(paymentId, id);
                } else {
                    Toast.makeText(fragment.j(), "" + object.optString("message"), Toast.LENGTH_SHORT).show();
                    CancelWithdrawFragment.refreshWithdrawHistory(fragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        fragment.progressDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }
}
