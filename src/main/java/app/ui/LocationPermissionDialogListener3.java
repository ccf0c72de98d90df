/*
 * Dialog button handler for DepositFragment. It builds an intent for this app's system details
 * settings screen and hands it to D0, then asks for fine location permission with request code
 * 1221.
 */
package app.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;

public final class LocationPermissionDialogListener3 implements DialogInterface.OnClickListener {
    public final DepositFragment owner;

    public LocationPermissionDialogListener3(DepositFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface loader, int layoutType) {
        h1.m_2 activity = owner;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app rather than at the general app
        // list.
        Uri uri = Uri.fromParts("package", activity.j().getPackageName(), null);
        intent.setData(uri);
        activity.D0(intent);

        // The location request follows right after the settings intent, whichever dialog button
        // was pressed.
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        ActivityCompat.requestPermissions(activity
                .j(), permissions, 1221);
    }

}
