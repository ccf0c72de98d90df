// Stand-in: androidx.core.app.NotificationCompat.Builder (androidx.core:core) under the minified name this code uses; hands on to the real class.
package m0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

public final class j_2 {
    private final NotificationCompat.Builder builder;
    /** mColor: handed to setColor when built */
    public int p = NotificationCompat.COLOR_DEFAULT;
    /** mNotification: its icon is handed to setSmallIcon when built */
    public final Notification t = new Notification();
    /** mPriority: handed to setPriority when built */
    public int k = NotificationCompat.PRIORITY_DEFAULT;
    /** mContentIntent: handed to setContentIntent when built */
    public PendingIntent g;

    public j_2(Context context, String channelId) {
        this.builder = new NotificationCompat.Builder(context, channelId);
    }

    /** addAction(int, CharSequence, PendingIntent) */
    public j_2 a(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
        return this;
    }

    /** setContentText(CharSequence) */
    public j_2 d(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** setContentTitle(CharSequence) */
    public j_2 e(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** setDefaults(int) */
    public j_2 f(int defaults) {
        builder.setDefaults(defaults);
        return this;
    }

    /** setFlag(int, boolean), as the inlined setAutoCancel(boolean) uses it */
    public void g(int mask, boolean value) {
        if (mask != Notification.FLAG_AUTO_CANCEL) {
            throw new IllegalArgumentException("flag " + mask);
        }
        builder.setAutoCancel(value);
    }

    /** setFullScreenIntent(PendingIntent, boolean) */
    public j_2 h(PendingIntent intent, boolean highPriority) {
        builder.setFullScreenIntent(intent, highPriority);
        return this;
    }

    /** setLargeIcon(Bitmap) */
    public j_2 i(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    /** setStyle(BigPictureStyle) */
    public j_2 j(h_2 style) {
        builder.setStyle(style.bigPicture(style.b));
        return this;
    }

    /** setStyle(BigTextStyle) */
    public j_2 j(i_2 style) {
        builder.setStyle(style);
        return this;
    }

    /** build() */
    public Notification b() {
        builder.setSmallIcon(t.icon);
        builder.setColor(p);
        builder.setPriority(k);
        builder.setContentIntent(g);
        return builder.build();
    }
}
