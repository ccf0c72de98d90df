// Stand-in: androidx.core.content.ContextCompat (androidx.core:core) under the minified name this code uses; hands on to the real class.
package n0;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a_2 {

    private a_2() {
    }

    /** checkSelfPermission(Context, String) */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
