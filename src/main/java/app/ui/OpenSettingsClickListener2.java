/*
 * Dialog button handler that opens this app's details page in system settings and then asks again
 * for permission to read external storage.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.ActivityWebViewLiveChat;

public final class OpenSettingsClickListener2 implements DialogInterface.OnClickListener {
    public final ActivityWebViewLiveChat activity;

    public OpenSettingsClickListener2(ActivityWebViewLiveChat activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(new Intent().setAction("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", this.activity.getPackageName(), (String) null)));
        // Request code 12345 lets the activity's permission result callback tell this request
        // apart. The request is made right after the settings screen is started, not after the
        // user returns from it.
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 12345);
    }
}
