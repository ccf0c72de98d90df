// Stand-in: androidx.core.app.ActivityCompat (androidx.core:core) under the minified name this code uses; hands on to the real class.
package m0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class a_2 {

    private a_2() {
    }

    /** requestPermissions(Activity, String[], int) */
    public static void b(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
