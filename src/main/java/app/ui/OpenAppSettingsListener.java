package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.OurUpiActivity;

/**
 * Dialog button that opens the app's system settings, where a permanently denied location
 * permission can be granted, and asks for the permission again.
 */
public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final OurUpiActivity activity;

    public OpenAppSettingsListener(OurUpiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI makes settings open this app's own page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        // The permission is asked for again right after settings starts, not on return; a
        // permanently denied request comes back denied without a dialog.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
    }
}
