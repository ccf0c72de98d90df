package app.ui;

import app.util.AppUtils;

/**
 * Decrypts the exchange history response and gives the text to the fragment to display.
 */
public class ParseResponseCallback implements xb.d_2<String> {

    public final ExchangeHistoryFragment2 fragment;
    public final CryptoHelper cipher;

    public ParseResponseCallback(ExchangeHistoryFragment2 fragment, CryptoHelper cipher) {
        this.fragment = fragment;
        this.cipher = cipher;
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        fragment.loadingDialog.dismiss();
        // Non-success or empty bodies are ignored after the loader closes.
        if (response.a() && response.b != null) {
            try {
                // Decrypted bytes are turned into a string and trimmed before being parsed.
                String decryptedData = new String(cipher.decrypt(response.b)).trim();
                ExchangeHistoryFragment2.showHistory(fragment, decryptedData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
