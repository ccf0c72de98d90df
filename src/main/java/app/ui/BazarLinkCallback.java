/*
 * Receives the reply to a bazar link request for one card. Either outcome dismisses the adapter's
 * loading dialog, and a failure shows the network error. A successful, non-null body is decrypted,
 * trimmed and passed with the stored position to BazarAdapter.openBazarGame.
 */
package app.ui;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BazarLinkCallback implements Callback<String> {
    public final BazarAdapter adapter;
    public final CryptoHelper decoder;
    /**
     * Card position captured when the request was made.
     */
    public final int position;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        adapter.helper.dismiss();
        AppUtils.showNetworkError(adapter.activity);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        adapter.helper.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                BazarAdapter.openBazarGame(adapter, new String(decoder.decrypt(response.body())).trim(), position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public BazarLinkCallback(BazarAdapter bazaradapter, CryptoHelper decoder, int position) {
        this.adapter = bazaradapter;
        this.decoder = decoder;
        this.position = position;
    }
}
