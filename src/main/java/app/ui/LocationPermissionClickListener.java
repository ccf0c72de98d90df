/*
 * On any dialog button press, asks the system for fine location permission on behalf of the
 * Sign_Up activity.
 */
package app.ui;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.Sign_Up;

public final class LocationPermissionClickListener implements DialogInterface.OnClickListener {
	public final Sign_Up signUpActivity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Sign_Up activity = this.signUpActivity;
		// Request code 1221 identifies this request when its result returns to the activity;
		// OpenSettingsClickListener uses the same code.
		ActivityCompat.requestPermissions(
				activity,
				new String[] { "android.permission.ACCESS_FINE_LOCATION" },
				1221);
	}

	public LocationPermissionClickListener(Sign_Up signUpActivity) {
		this.signUpActivity = signUpActivity;
	}
}
