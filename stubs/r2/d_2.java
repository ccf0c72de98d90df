// Stand-in: com.bumptech.glide.DrawableTypeRequest (glide 3.8.0) under the minified name this code uses; hands on to the real class.
package r2;

import com.bumptech.glide.DrawableTypeRequest;

@SuppressWarnings("rawtypes")
public class d_2 extends e_2 {
    private final DrawableTypeRequest request;

    public d_2(DrawableTypeRequest request) {
        super(request);
        this.request = request;
    }

    // centerCrop
    public d_2 i() {
        request.centerCrop();
        return this;
    }

    // asBitmap
    public b_2 l() {
        apply();
        return new b_2(request.asBitmap());
    }
}
