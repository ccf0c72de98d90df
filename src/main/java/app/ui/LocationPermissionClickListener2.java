/*
 * Dialog button handler that requests the fine location permission with request code 1221.
 */
package app.ui;

import android.Manifest;
import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

public final class LocationPermissionClickListener2 implements DialogInterface.OnClickListener {

    public final ManualDepositFragment fragment;

    public LocationPermissionClickListener2(ManualDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The permission result is delivered with this same code 1221, so whatever handles the
        // result has to test for it.
        ActivityCompat.requestPermissions(this.fragment.j(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1221);
    }
}
