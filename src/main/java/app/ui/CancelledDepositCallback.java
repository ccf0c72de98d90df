package app.ui;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertController;

import com.pritador.game.seven.R;
import com.pritador.project.pm.OurUpiActivity;

import app.util.AppUtils;

/**
 * On a successful cancel reply, shows a dialog that cannot be dismissed and whose Ok button opens
 * the dashboard.
 */
public class CancelledDepositCallback implements xb.d_2<String> {
    public final OurUpiActivity activity;

    public CancelledDepositCallback(OurUpiActivity ourUpiActivity) {
        this.activity = ourUpiActivity;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        this.activity.progressHelper.dismiss();
        // The response body is not read; any success code shows the dialog.
        if (response.a()) {
            e6.b_2 builder = new e6.b_2(this.activity, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
            // The dialog is not cancelable, so Ok is the only way out of it.
            builder.a.n = false;
            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.ic_warning_20);
            AlertController.b_2 params = builder.a;
            params.d = drawable;
            params.e = "Deposit";
            params.g = "Your transaction is cancelled";
            OpenDashboardListener2 okListener = new OpenDashboardListener2(this);
            params.h = "Ok";
            params.i = okListener;
            builder.a().show();
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable th) {
        this.activity.progressHelper.dismiss();
        AppUtils.showNetworkError(this.activity);
    }
}
