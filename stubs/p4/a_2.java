// Stand-in: com.google.android.gms.common.api.Api and its nested types (play-services-base) under the minified names this code uses; the nested types that auth.api builds on.
package p4;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class a_2<O extends a_2.c_2> {
    private a_2() {
    }

    // Api.AbstractClientBuilder: a(...) is buildClient(context, looper, settings, options, callbacks, failureListener).
    public abstract static class a_3<T extends e_2, O> {
        public abstract T a(Context context, Looper looper, ClientSettings settings, O options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener);
    }

    // Api.ApiOptions (not extending the real one: its nested NoOptions would hide same-named implementers)
    public interface c_2 {
    }

    // Api.Client (a type only)
    public interface e_2 {
    }

    // Api.ClientKey
    public static final class f_2<C extends e_2> {
        public f_2() {
        }
    }
}
