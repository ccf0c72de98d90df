// Stand-in: com.bumptech.glide.request.target.BitmapImageViewTarget (glide 3.8.0) under the minified name this code uses; extends the real class.
package q3;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class b_2 extends BitmapImageViewTarget {
    public b_2(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        k(resource);
    }

    // setResource
    public void k(Bitmap resource) {
        super.setResource(resource);
    }
}
