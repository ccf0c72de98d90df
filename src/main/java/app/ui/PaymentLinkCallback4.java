package app.ui;

import org.json.JSONObject;

import com.pritador.game.seven.R;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the manual deposit's how-to-deposit video address: the returned link path on the server that handed
 * it out.
 */
public class PaymentLinkCallback4 implements Callback<String> {
    public final ManualDepositFragment fragment;
    public final CryptoHelper crypto;

    public PaymentLinkCallback4(ManualDepositFragment fragment, CryptoHelper crypto) {
        this.fragment = fragment;
        this.crypto = crypto;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The dialog is dismissed before anything else, so a decryption or JSON error cannot leave
        // it showing.
        fragment.loadingDialog.dismiss();
        // An unsuccessful or empty reply is ignored and pendingText keeps its previous value, with
        // no message shown.
        if (response.isSuccessful() && response.body() != null) {
            try {
                // The link is appended as is, so a relative path only works if base_url ends with
                // a slash; decryption or JSON errors are just logged.
                JSONObject o = new JSONObject(new String(crypto.decrypt(response.body())).trim());
                // No "link" (no video for this deposit type) leaves the address as it was.
                fragment.pendingText = fragment.F(R.string.base_url) + o.getString("link");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
