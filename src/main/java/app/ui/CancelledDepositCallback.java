/*
 * Handles the server reply to a deposit-cancel request sent from OurUpiActivity. Every outcome
 * first dismisses the activity's progress dialog. A successful HTTP status then shows a warning
 * dialog that the user must acknowledge, and its Ok button is handled by OpenDashboardListener2. A
 * transport failure shows the shared network error instead.
 */
package app.ui;

import android.graphics.drawable.Drawable;


import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.game.seven.R;
import com.pritador.project.pm.OurUpiActivity;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelledDepositCallback implements Callback<String> {
    public final OurUpiActivity activity;

    public CancelledDepositCallback(OurUpiActivity ourUpiActivity) {
        this.activity = ourUpiActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Dismissed before the status check, so the progress dialog closes even when an
        // unsuccessful reply shows nothing else.
        this.activity.progressHelper.dismiss();
        // Only the HTTP status decides the outcome; the body is neither read nor decrypted.
        if (response.isSuccessful()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.activity, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
            // Not cancelable, so back presses and outside taps leave it open and only the Ok
            // button closes it.
            builder.setCancelable(false);
            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.ic_warning_20);
            builder.setIcon(drawable);
            builder.setTitle("Deposit");
            builder.setMessage("Your transaction is cancelled");
            OpenDashboardListener2 okListener = new OpenDashboardListener2(this);
            builder.setPositiveButton("Ok", okListener);
            builder.create().show();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        this.activity.progressHelper.dismiss();
        AppUtils.showNetworkError(this.activity);
    }
}
