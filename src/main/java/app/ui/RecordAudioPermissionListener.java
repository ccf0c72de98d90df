/*
 * A dialog button handler on the splash screen that asks for the record audio permission with
 * request code 12345, the code the permission result is matched against.
 */
package app.ui;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.SplashScreen;

public final class RecordAudioPermissionListener implements DialogInterface.OnClickListener {
    public final SplashScreen activity;
    public RecordAudioPermissionListener(SplashScreen activity) {
        this.activity=activity;
    }
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, 12345);
    }
}
