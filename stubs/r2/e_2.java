// Stand-in: com.bumptech.glide.GenericRequestBuilder (glide 3.8.0) under the minified name this code uses; hands on to the real class.
package r2;

import android.widget.ImageView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimationFactory;
import com.bumptech.glide.request.target.Target;

// The code sets the builder's fields directly (load, placeholder, error, skipMemoryCache, crossFade,
// diskCacheStrategy inlined); they are handed to the real builder when the request goes into its target.
@SuppressWarnings({"rawtypes", "unchecked"})
public class e_2 {
    private final GenericRequestBuilder builder;

    // model, and whether it is set
    public Object q;
    public boolean s;
    // placeholder and error resource ids
    public int t;
    public int u;
    // isCacheable (false = skipMemoryCache(true))
    public boolean x = true;
    // animationFactory
    public GlideAnimationFactory<?> y;
    // diskCacheStrategy
    public x2.b_2 B;

    e_2(GenericRequestBuilder builder) {
        this.builder = builder;
    }

    // signature
    public e_2 j(v2.c_2 key) {
        builder.signature(key);
        return this;
    }

    // into(Target)
    public Target c(Target target) {
        return apply().into(target);
    }

    // into(ImageView)
    public Target l(ImageView view) {
        return apply().into(view);
    }

    GenericRequestBuilder apply() {
        if (s) {
            builder.load(q);
        }
        if (t != 0) {
            builder.placeholder(t);
        }
        if (u != 0) {
            builder.error(u);
        }
        if (!x) {
            builder.skipMemoryCache(true);
        }
        if (y != null) {
            builder.animate(y);
        }
        if (B != null) {
            builder.diskCacheStrategy(DiskCacheStrategy.valueOf(B.name()));
        }
        return builder;
    }
}
