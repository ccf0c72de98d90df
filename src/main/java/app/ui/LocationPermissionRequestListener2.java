/*
 * Dialog button handler that requests fine location permission for DepositFragment with request
 * code 1221, so the result can be matched in the permission callback. It ignores which button or
 * dialog fired it.
 */
package app.ui;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

public final class LocationPermissionRequestListener2 implements DialogInterface.OnClickListener {
    public final DepositFragment host;

    public LocationPermissionRequestListener2(DepositFragment depositFragment) {
        this.host = depositFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DepositFragment depositFragment = this.host;
        ActivityCompat.requestPermissions(depositFragment.j(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
    }
}
