/*
 * Dialog button handler that asks the system for MODIFY_AUDIO_SETTINGS on behalf of the
 * SplashScreen activity, whichever button was pressed.
 */
package app.ui;

import android.Manifest;
import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.SplashScreen;

public final class AudioPermissionDialogListener implements DialogInterface.OnClickListener {
    public final SplashScreen activity;

    public AudioPermissionDialogListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface loader, int layoutType) {
        String[] permissions = new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS};
        // The permission result comes back to SplashScreen tagged with request code 12345.
        ActivityCompat.requestPermissions(activity,
                permissions, 12345);
    }

}
