// Stand-in: com.bumptech.glide.Glide (glide 3.8.0) under the minified name this code uses; hands on to the real class.
package r2;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class g_2 {
    private g_2() {
    }

    // with(Activity). Glide 3.8's with(...) overloads also take android.support.v4 types, which this
    // build's class path lacks, so javac can't choose among them; the Activity one is found by its type.
    public static k_2 g(Activity activity) {
        RequestManager manager;
        try {
            manager = (RequestManager) MethodHandles.publicLookup()
                    .findStatic(Glide.class, "with", MethodType.methodType(RequestManager.class, Activity.class))
                    .invoke(activity);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
        return new k_2(manager, activity);
    }
}
