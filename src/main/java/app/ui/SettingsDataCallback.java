package app.ui;

import app.util.AppUtils;

public class SettingsDataCallback implements xb.d_2<String> {
    public final LotteryHistoryFragment2 owner;
    public final CryptoHelper cipher;

    public SettingsDataCallback(LotteryHistoryFragment2 owner, CryptoHelper cipher) {
        this.owner = owner;
        this.cipher = cipher;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        // The loader closes before the body is checked, so it also closes on error responses.
        owner.loader.dismiss();

        if (response.a() && response.b != null) {
            try {
                String json = new String(cipher.decrypt(response.b)).trim();

                // Failures to decrypt or parse are only logged, and the list stays as it was.
                LotteryHistoryFragment2.showHistory(owner,json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        owner.loader.dismiss();
        AppUtils.showNetworkError(owner.j());
    }
}
