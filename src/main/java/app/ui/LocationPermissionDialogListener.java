/*
 * Any button of the dialog requests fine location permission for the fragment's j(). The request
 * code 1221 is the value the permission result handler has to match.
 */
package app.ui;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

public final class LocationPermissionDialogListener implements DialogInterface.OnClickListener {

    public final WithdrawFragment fragment;

    public LocationPermissionDialogListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(fragment.j(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
    }
}
