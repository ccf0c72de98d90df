// Stand-in: androidx.core.app.NotificationCompat.BigPictureStyle (androidx.core:core) under the minified name this code uses; extends the real class.
package m0;

import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

public final class h_2 extends NotificationCompat.BigPictureStyle {
    /** mPicture: handed to bigPicture when m0.j_2 sets this style */
    public Bitmap b;

    /** bigLargeIcon(Bitmap) */
    public h_2 d(Bitmap icon) {
        bigLargeIcon(icon);
        return this;
    }
}
