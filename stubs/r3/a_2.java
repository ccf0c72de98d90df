// Stand-in: com.bumptech.glide.signature.ApplicationVersionSignature (glide 3.8.0) under the minified name this code uses: its per-package key cache, which the code fills itself (an inlined obtain()).
package r3;

import com.bumptech.glide.load.Key;

import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    // PACKAGE_NAME_TO_KEY
    public static final ConcurrentHashMap<String, Key> a = new ConcurrentHashMap<>();

    private a_2() {
    }
}
