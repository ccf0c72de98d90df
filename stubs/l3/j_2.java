// Stand-in: com.bumptech.glide.manager.RequestManagerRetriever (glide 3.8.0) under the minified name this code uses; hands on to the real class.
package l3;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import r2.k_2;

public final class j_2 {
    // the retriever (RequestManagerRetriever.get())
    public static final j_2 e = new j_2();

    private j_2() {
    }

    // get(Context)
    public k_2 b(Context context) {
        return new k_2(get(Context.class, context), context);
    }

    // get(Activity)
    public k_2 c(Activity activity) {
        return new k_2(get(Activity.class, activity), activity);
    }

    // Glide 3.8's get(...) overloads also take android.support.v4 types, which this build's class path
    // lacks, so javac can't choose among them; the one wanted is found by its parameter type.
    private static RequestManager get(Class<?> parameterType, Object argument) {
        try {
            return (RequestManager) MethodHandles.publicLookup()
                    .findVirtual(RequestManagerRetriever.class, "get",
                            MethodType.methodType(RequestManager.class, parameterType))
                    .invoke(RequestManagerRetriever.get(), argument);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }
}
