/*
 * Dialog button handler that asks for the fine location permission on behalf of
 * PhonePayBusinessActivity.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.PhonePayBusinessActivity;

public final class LocationPermissionListener3 implements DialogInterface.OnClickListener {
    public final PhonePayBusinessActivity activity;

    public LocationPermissionListener3(PhonePayBusinessActivity phonePayBusinessActivity) {
        this.activity = phonePayBusinessActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PhonePayBusinessActivity phonePayBusinessActivity = this.activity;
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION"};
        // Request code 1221 is the number the activity's permission-result callback gets back, so
        // any handling of the answer must match on it.
        ActivityCompat.requestPermissions(phonePayBusinessActivity, permissions, 1221);
    }
}
