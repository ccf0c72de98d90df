// Stand-in: com.google.firebase.crashlytics.internal.Logger (firebase-crashlytics, not served) under the minified name this code uses; logs through android.util.Log.
package m7;

import android.util.Log;

public class f_2 {
    // the default logger
    public static final f_2 a = new f_2("FirebaseCrashlytics");

    private final String tag;

    private f_2(String tag) {
        this.tag = tag;
    }

    // Info and above always log; lower levels only when the tag is enabled.
    private boolean canLog(int level) {
        return level >= Log.INFO || Log.isLoggable(tag, level);
    }

    // d
    public void b(String text) {
        if (canLog(Log.DEBUG)) {
            Log.d(tag, text, null);
        }
    }

    // w
    public void f(String text) {
        if (canLog(Log.WARN)) {
            Log.w(tag, text, null);
        }
    }
}
