// Stand-in: com.bumptech.glide.request.target.GlideDrawableImageViewTarget (glide 3.8.0) under the minified name this code uses; extends the real class.
package q3;

import android.widget.ImageView;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class d_2 extends GlideDrawableImageViewTarget {
    public d_2(ImageView view) {
        super(view);
    }
}
