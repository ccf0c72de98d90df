/*
 * On a dialog click, builds an intent for this app's details page in system settings and passes it
 * to the fragment's D0, then also requests fine location permission with code 1221.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.core.app.ActivityCompat;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
	public final ManualDepositFragment fragment;

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		ManualDepositFragment fragment = this.fragment;
		Intent intent = new Intent();
		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		// The URI has the form package:<name> with this app's package name, which the settings
		// action uses to pick which app's page to open.
		Uri uri = Uri.fromParts("package",
				fragment.j().getPackageName(), null);
		intent.setData(uri);
		fragment.D0(intent);
		ActivityCompat.requestPermissions(
				fragment.j(),
				new String[] { "android.permission.ACCESS_FINE_LOCATION" },
				1221);
	}

	public OpenSettingsClickListener(ManualDepositFragment fragment) {
		this.fragment = fragment;
	}
}
