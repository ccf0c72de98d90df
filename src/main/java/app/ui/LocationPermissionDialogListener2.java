/*
 * Dialog button handler for the payment gateway screen: pressing it asks the system for
 * fine-location permission with request code 1221, so the activity can match the result when it
 * arrives.
 */
package app.ui;

import android.Manifest;
import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

public final class LocationPermissionDialogListener2 implements DialogInterface.OnClickListener {
    public final ActivityWebViewPaymentGateway activity;

    public LocationPermissionDialogListener2(ActivityWebViewPaymentGateway activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1221);
    }
}
