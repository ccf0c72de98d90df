// Stand-in: com.bumptech.glide.signature.StringSignature (glide 3.8.0) under the minified name this code uses; extends the real class.
package r3;

import com.bumptech.glide.signature.StringSignature;

public class c_2 extends StringSignature implements v2.c_2 {
    public c_2(String signature) {
        super(signature);
    }
}
