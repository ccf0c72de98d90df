/*
 * Finishes the payment-gateway WebView activity when the bound view is clicked, which returns the
 * user to the activity beneath it in the back stack.
 */
package app.ui;

import android.view.View;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

public class FinishActivityClick implements View.OnClickListener {
    public final ActivityWebViewPaymentGateway gatewayActivity;
    public FinishActivityClick(ActivityWebViewPaymentGateway activityWebViewPaymentGateway) {
        this.gatewayActivity = activityWebViewPaymentGateway;
    }

    @Override
    public void onClick(View view) {
        gatewayActivity.finish();
    }
}
