/*
 * Dialog button handler that asks again for fine location permission.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.pritador.project.pm.ui.home.HomeFragment;

import app.permissions.PermissionUtils;

public final class LocationPermissionClickListener implements DialogInterface.OnClickListener {

    public final HomeFragment fragment;

    public LocationPermissionClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Request code 1221 is shared with AppSettingsClickListener, so the result handler cannot
        // tell which dialog made the request.
        PermissionUtils.requestPermissions(fragment.getActivity(),
                new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
    }
}
