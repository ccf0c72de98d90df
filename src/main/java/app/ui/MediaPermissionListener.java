/*
 * Dialog button handler that asks SplashScreen for the READ_MEDIA_IMAGES permission under request
 * code 12345, whichever button index it receives.
 */
package app.ui;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.SplashScreen;

public final class MediaPermissionListener implements DialogInterface.OnClickListener {
    public final SplashScreen activity;

    public MediaPermissionListener(SplashScreen splashScreen) {
        this.activity = splashScreen;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, 12345);
    }
}
