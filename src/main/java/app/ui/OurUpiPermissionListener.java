/*
 * A dialog button handler that asks for fine location permission on the UPI screen, with request
 * code 1221 so the result callback can recognise it.
 */
package app.ui;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.OurUpiActivity;

public final class OurUpiPermissionListener implements DialogInterface.OnClickListener {
    public final OurUpiActivity activity;

    public OurUpiPermissionListener(OurUpiActivity activity) {
        this.activity = activity;
    }
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
    }
}
