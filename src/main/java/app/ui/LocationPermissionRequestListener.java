/*
 * Dialog button handler that asks for fine location permission on the host activity of a
 * ScannerPhonePayFragment, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

public final class LocationPermissionRequestListener implements DialogInterface.OnClickListener {
        public final ScannerPhonePayFragment fragment;

        public LocationPermissionRequestListener(ScannerPhonePayFragment fragment) {
            this.fragment = fragment;
        }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    String[] permissions2 = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    // The result comes back through the activity's permission result callback, tagged with request
    // code 1221.
    ActivityCompat.requestPermissions(fragment.j(), permissions2, 1221);
    }
}
