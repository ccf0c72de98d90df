package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.core.app.ActivityCompat;

/**
 * Dialog action on the deposit screen when location was refused for good: opens this app's
 * system settings page and then asks for fine location again.
 */
public final class LocationPermissionDeniedListener implements DialogInterface.OnClickListener {
    public final DepositFragment fragment;

    public LocationPermissionDeniedListener(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        // Paired with the package URI below, this opens this app's own settings page rather than
        // the general list.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", fragment.j().getPackageName(), null));
        fragment.D0(intent);
        // Same request code as the fragment's result handling.
        ActivityCompat.requestPermissions(fragment.j(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
    }
}
