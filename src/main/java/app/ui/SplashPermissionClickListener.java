/*
 * Dialog button handler on the splash screen that requests READ_MEDIA_VIDEO permission for the
 * splash activity, whichever button was pressed.
 */
package app.ui;

import android.Manifest;
import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.SplashScreen;

public final class SplashPermissionClickListener implements DialogInterface.OnClickListener {
    public final SplashScreen activity;

    public SplashPermissionClickListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] permissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO};
        // The answer comes back to the splash activity under request code 12345.
        ActivityCompat.requestPermissions(activity, permissions, 12345);
    }
}
