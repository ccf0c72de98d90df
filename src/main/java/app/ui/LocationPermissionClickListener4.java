/*
 * Dialog-button handler that asks the system for fine location permission on behalf of
 * InstantDepositWebViewFragment.
 */
package app.ui;

import android.content.DialogInterface;

import com.pritador.project.pm.InstantDepositWebViewFragment;

public final class LocationPermissionClickListener4 implements DialogInterface.OnClickListener {
    public final InstantDepositWebViewFragment fragment;

    public LocationPermissionClickListener4(InstantDepositWebViewFragment instantDepositWebViewFragment) {
        this.fragment = instantDepositWebViewFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The answer comes back to the fragment's permission-result callback tagged with request
        // code 1221, which that handler must match.
        this.fragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
    }
}
