// Stand-in: com.bumptech.glide.load.Key (glide 3.8.0) under the minified name this code uses; extends the real interface.
package v2;

import com.bumptech.glide.load.Key;

public interface c_2 extends Key {
}
