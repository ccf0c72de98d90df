// Stand-in: com.bumptech.glide.BitmapTypeRequest (glide 3.8.0) under the minified name this code uses; hands on to the real class.
package r2;

import com.bumptech.glide.BitmapTypeRequest;

@SuppressWarnings("rawtypes")
public class b_2 extends e_2 {
    public b_2(BitmapTypeRequest request) {
        super(request);
    }
}
