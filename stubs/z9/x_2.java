// Stand-in: com.squareup.picasso.RequestCreator (picasso 2.8) under the minified name this code uses; hands on to the real class.
package z9;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

public final class x_2 {
    private final RequestCreator creator;

    // the creator's request data (Request.Builder), which the code resizes directly
    public final a_2 b;

    x_2(RequestCreator creator) {
        this.creator = creator;
        this.b = new a_2(creator);
    }

    // placeholder(int)
    public x_2 c(int placeholderResId) {
        creator.placeholder(placeholderResId);
        return this;
    }

    // into(ImageView, Callback): the code passes z9.e_2 and plain Picasso callbacks
    public void b(ImageView target, Callback callback) {
        creator.into(target, callback);
    }

    // Request.Builder as this code reaches it (the code never names this type)
    public static final class a_2 {
        private final RequestCreator creator;

        a_2(RequestCreator creator) {
            this.creator = creator;
        }

        // resize
        public void a(int targetWidth, int targetHeight) {
            creator.resize(targetWidth, targetHeight);
        }
    }
}
