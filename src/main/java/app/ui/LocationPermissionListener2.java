/*
 * A dialog button handler that asks for fine location permission for the automatic deposit screen,
 * using request code 1221.
 */
package app.ui;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

public final class LocationPermissionListener2 implements DialogInterface.OnClickListener {
    public final  AutomaticDepositFragment fragment;

    public final void onClick(DialogInterface dialogInterface, int i) {

        // The permission result comes back to the component's result callback tagged with 1221,
        // which is how it is matched to this request.
        ActivityCompat.requestPermissions(fragment.j(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
    }

    public LocationPermissionListener2(AutomaticDepositFragment fragment) {
        this.fragment = fragment;
    }


}
