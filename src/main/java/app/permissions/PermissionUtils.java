package app.permissions;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

/** Asks for runtime permissions on behalf of a screen. */
public class PermissionUtils {

    public static void requestPermissions(Context context, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }
}
