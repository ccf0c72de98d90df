package app.ui;

import com.pritador.project.pm.OurUpiActivity;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Carries the UPI details through the request so the decrypted reply can be handed to the deposit
 * handler with the same values.
 */
public class UpiCallback implements Callback<String> {
    public final String amount;
    public final OurUpiActivity activity;
    public final String upiId;
    public final String orderId;
    public final String remark;
    public final CryptoHelper codec;

    /**
     * Constructor to initialize the callback with necessary parameters.
     */
    public UpiCallback(OurUpiActivity activity, CryptoHelper codec, String upiId, String orderId, String amount, String remark) {
        this.activity = activity;
        this.codec = codec;
        this.upiId = upiId;
        this.orderId = orderId;
        this.amount = amount;
        this.remark = remark;
    }

    /**
     * Called when the request fails.
     * Stops the progress helper and reports the network error.
     */
    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        this.activity.progressHelper.dismiss();
        AppUtils.showNetworkError(this.activity);
    }

    /**
     * Called when a response is received.
     * Decrypts the response and passes it on to the deposit handler.
     */
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Progress is stopped before any checks, so it ends even for an unsuccessful or empty
        // reply.
        this.activity.progressHelper.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // Any decrypt or handler exception is logged and the user gets no message.
                OurUpiActivity.handleDepositResponse(this.activity, new String(this.codec.decrypt(response.body())).trim(), this.upiId, this.orderId, this.amount, this.remark);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
