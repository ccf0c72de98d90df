/*
 * Dialog button handler for the payment-gateway WebView that opens this app's system details
 * settings page and then requests the fine location permission.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

import java.util.Objects;

public final class OpenLocationSettingsListener implements DialogInterface.OnClickListener {

    public final ActivityWebViewPaymentGateway gatewayActivity;

    public OpenLocationSettingsListener(ActivityWebViewPaymentGateway gatewayActivity) {
        this.gatewayActivity = gatewayActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityWebViewPaymentGateway webViewActivity = this.gatewayActivity;
        Objects.requireNonNull(webViewActivity);

        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: URI built from this app's package name makes the settings page open on this
        // app.
        intent.setData(Uri.fromParts("package", webViewActivity.getPackageName(), null));

        webViewActivity.startActivity(intent);

        // Request code 1221 comes back to the activity's permission-result callback. The request
        // is issued straight after starting settings, without waiting for the user to return.
        ActivityCompat.requestPermissions(webViewActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
    }
}
