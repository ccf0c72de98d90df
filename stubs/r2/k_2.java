// Stand-in: com.bumptech.glide.RequestManager (glide 3.8.0) under the minified name this code uses; hands on to the real class.
package r2;

import android.content.Context;

import com.bumptech.glide.RequestManager;

public class k_2 {
    // the manager's (application) context
    public final Context a;

    private final RequestManager manager;

    public k_2(RequestManager manager, Context context) {
        this.manager = manager;
        this.a = context.getApplicationContext();
    }

    // load(String)
    public d_2 d(String url) {
        return new d_2(manager.load(url));
    }

    // loadGeneric(Class), reached through the public from(Class); the model is set on the returned builder
    public <T> d_2 e(Class<T> modelClass) {
        return new d_2(manager.from(modelClass));
    }
}
