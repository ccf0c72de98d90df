/*
 * Dialog button handler that asks for READ_EXTERNAL_STORAGE through ActivityCompat on behalf of
 * ActivityWebViewLiveChat, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

import com.pritador.project.pm.ActivityWebViewLiveChat;

import java.util.Objects;

public final class StoragePermissionClickListener3 implements DialogInterface.OnClickListener {
    public final ActivityWebViewLiveChat activity;

    public StoragePermissionClickListener3(ActivityWebViewLiveChat activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Throws a NullPointerException here if the listener was built with a null activity.
        Objects.requireNonNull(this.activity);
        // The result reaches the activity's permission callback with request code 12345.
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 12345);
    }
}
