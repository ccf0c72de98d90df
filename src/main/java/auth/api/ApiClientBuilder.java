package auth.api;

import android.content.Context;
import android.os.Looper;

/**
 * Builder for clients that take ClientOptions.
 */
public final class ApiClientBuilder extends p4.a_2.a_3 {
    @Override
    public final p4.a_2.e_2 a(Context context, Looper looper, r4.d_2 settings, Object obj, p4.d_2 callbacks, p4.e_2 failureListener) {
        // The cast fails for options of any other type before the method goes further.
        ClientOptions clientOptions = (ClientOptions) obj;
        // No client is ever built here; every call throws.
        throw null;
    }
}
