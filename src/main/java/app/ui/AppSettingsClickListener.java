/*
 * Handles a press on a dialog button from the automatic-deposit screen. It opens the system
 * app-details settings page for this app's own package, then asks for fine location permission
 * under request code 1221. The dialog and the button index are not used.
 */
package app.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;

import java.util.Objects;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final AutomaticDepositFragment fragment;

    public AppSettingsClickListener(AutomaticDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        h1.m_2 baseFragment = this.fragment;
        Objects.requireNonNull(baseFragment);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI built from the app's own package name tells the settings screen which
        // app's details page to open.
        Uri uri = Uri.fromParts("package", baseFragment.j().getPackageName(), null);
        intent.setData(uri);
        baseFragment.D0(intent);

        // The permission prompt is requested in the same click, right after the settings intent is
        // handed off. Its result comes back under request code 1221.
        ActivityCompat.requestPermissions(baseFragment.j(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1221);
    }
}
