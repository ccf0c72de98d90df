// Stand-in: androidx.core.app.NotificationCompat.BigTextStyle (androidx.core:core) under the minified name this code uses; extends the real class.
package m0;

import androidx.core.app.NotificationCompat;

public final class i_2 extends NotificationCompat.BigTextStyle {

    /** bigText(CharSequence) */
    public i_2 d(CharSequence text) {
        bigText(text);
        return this;
    }
}
