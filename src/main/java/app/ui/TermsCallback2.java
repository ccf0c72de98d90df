package app.ui;

import android.content.Intent;

import com.pritador.project.pm.ActivityWebView;
import com.pritador.project.pm.Sign_Up;

import app.util.AppUtils;
import xb.b_2;
import xb.d_2;
import xb.n_2;

/**
 * Opens the web view with the decrypted terms text placed after the "Terms_Condition : " prefix in
 * the type extra.
 */
public class TermsCallback2 implements d_2<String> {
    public final Sign_Up activity;

    public TermsCallback2(Sign_Up activity) {
        this.activity = activity;
    }
    @Override
    public void b(b_2<String> call, n_2<String> response) {
          activity.loadingDialog.dismiss();
            if (response.a()) {
                if (response.b != null) {
                    try {
                        // The helper is built only on success, after both checks have passed.
                        CryptoHelper cryptoHelper = new CryptoHelper(activity);
                        Intent intent = new Intent(activity, ActivityWebView.class);
                        String data = new String(cryptoHelper.decrypt(response.b)).trim();
                        // The prefix and the data travel in one string, so the receiving screen
                        // has to split them apart.
                        intent.putExtra("type", "Terms_Condition : " + data);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
    }

    @Override
    public void a(b_2<String> call, Throwable t) {
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);

    }
}
