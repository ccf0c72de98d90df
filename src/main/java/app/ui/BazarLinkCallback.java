package app.ui;

import app.util.AppUtils;

/**
 * Retrofit-style callback: decrypts the link response and hands it to BazarAdapter.openBazarGame
 * for the tapped row.
 */
public class BazarLinkCallback implements xb.d_2<String> {
    public final BazarAdapter adapter;
    public final CryptoHelper decoder;
    public final int position;

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        adapter.helper.dismiss();
        AppUtils.showNetworkError(adapter.activity);
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        // Dismiss before checking the result so the loading dialog closes on every reply,
        // successful or not.
        adapter.helper.dismiss();
        if (response.a() && response.b != null) {
            try {
                // Decryption or parse failures are only logged; the user gets no message.
                BazarAdapter.openBazarGame(adapter, new String(decoder.decrypt(response.b)).trim(), position);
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
