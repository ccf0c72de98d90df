package app.ui;

import app.util.AppUtils;

/**
 * Handles the lottery history reply: decrypts it with the crypto used for the request, then parses
 * it.
 */
public class ResponseCallback implements xb.d_2<String> {

    public final LotteryHistoryFragment fragment;
    public final CryptoHelper crypto;

    public ResponseCallback(LotteryHistoryFragment fragment, CryptoHelper crypto) {
        this.fragment = fragment;
        this.crypto = crypto;
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        fragment.loadingDialog.dismiss();
        // Failed or empty responses only dismiss the dialog.
        if (response.a() && response.b != null) {
            try {
                String decoded = new String(crypto.decrypt(response.b)).trim();
                LotteryHistoryFragment.parseHistory(fragment, decoded);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
