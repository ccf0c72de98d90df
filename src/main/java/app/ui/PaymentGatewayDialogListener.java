/*
 * Dialog button handler on the payment gateway screen that sends an encrypted feedback-form
 * request. It shows the loading dialog and fills in latitude and longitude from stored preferences
 * when either is still 0.0. It then encrypts the dp_id and app name and enqueues
 * paymentFeedbackForm, with PaymentGatewayCallback2 handling the reply.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

import java.util.Objects;

import org.json.JSONObject;

import app.util.AppUtils;

public final class PaymentGatewayDialogListener implements DialogInterface.OnClickListener {

    public final ActivityWebViewPaymentGateway activity;

    public PaymentGatewayDialogListener(ActivityWebViewPaymentGateway activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityWebViewPaymentGateway viewPaymentGateway = activity;
        Objects.requireNonNull(viewPaymentGateway);
        try {
            viewPaymentGateway.loadingDialog.dialog.show();
            SharedPreferences preferences = AppUtils.getPreferences(viewPaymentGateway);

            // Fall back to the stored "lat,lng" when no location is known yet
            if (viewPaymentGateway.latitude == 0.0 || viewPaymentGateway.longitude == 0.0) {
                String location = preferences.getString("sp_location", "");
                String[] parts = location.split(",");
                if (parts.length >= 2) {
                    String lat = parts[0].trim();
                    String lng = parts[1].trim();
                    // A non-numeric part makes parseDouble throw, which lands in the catch; that
                    // only dismisses the dialog, so no request is sent.
                    viewPaymentGateway.latitude = Double.parseDouble(lat);
                    viewPaymentGateway.longitude = Double.parseDouble(lng);
                }
            }

            CryptoHelper cryptoHelper = new CryptoHelper(viewPaymentGateway);
            String token = preferences.getString("sp_bearer_token", null);

            JSONObject payload = new JSONObject();
            payload.put("dp_id", viewPaymentGateway.empId);
            payload.put("appname", "demoapp");

            String encrypted = CryptoHelper.encode(cryptoHelper.encrypt(payload.toString())).trim();
            viewPaymentGateway.apiService.paymentFeedbackForm(encrypted, AppUtils.authHeader(token))
                    .enqueue(new PaymentGatewayCallback2(viewPaymentGateway, cryptoHelper));
        } catch (Exception e) {
            viewPaymentGateway.loadingDialog.dismiss();
        }
    }
}
