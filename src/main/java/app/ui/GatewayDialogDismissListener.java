/*
 * Any button of the dialog closes the app through AppUtils.closeApp on the stored
 * ActivityWebViewPaymentGateway. The dialog and the button index are ignored, and requireNonNull
 * makes a null activity fail at click time rather than inside closeApp.
 */
package app.ui;

import android.content.DialogInterface;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

import java.util.Objects;

import app.util.AppUtils;

/**
 * Dialog click listener used by {@link ActivityWebViewPaymentGateway}.
 */
public final class GatewayDialogDismissListener implements DialogInterface.OnClickListener {
    public final ActivityWebViewPaymentGateway activity;

    public GatewayDialogDismissListener(ActivityWebViewPaymentGateway activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(this.activity);
        AppUtils.closeApp(this.activity);
    }
}
