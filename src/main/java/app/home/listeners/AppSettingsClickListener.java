/*
 * Dialog button handler that opens this app's system details screen and then asks again for fine
 * location permission. The permission request runs right after startActivity returns, not after
 * the user comes back from the settings screen.
 */
package app.home.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pritador.project.pm.ui.home.HomeFragment;

import java.util.Objects;

import app.permissions.PermissionUtils;
import androidx.fragment.app.Fragment;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {

    public final HomeFragment fragment;

    public AppSettingsClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Fragment baseFragment = fragment;
        Objects.requireNonNull(baseFragment);
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package part is read from the host activity, so the settings page shown is always
        // this app's own.
        intent.setData(Uri.fromParts("package", baseFragment.getActivity().getPackageName(), null));
        baseFragment.startActivity(intent);
        // Request code 1221 matches the one used by LocationPermissionClickListener, so one result
        // handler can serve both paths.
        PermissionUtils.requestPermissions(baseFragment.getActivity(),
                new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
    }
}
