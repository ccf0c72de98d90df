// Stand-in: com.bumptech.glide.request.animation.DrawableCrossFadeFactory (glide 3.8.0) under the minified name this code uses; extends the real class.
package p3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.DrawableCrossFadeFactory;

public class a_2<T extends Drawable> extends DrawableCrossFadeFactory<T> {
    public a_2() {
        super();
    }
}
