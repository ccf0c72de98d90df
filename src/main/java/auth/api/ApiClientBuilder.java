/*
 * Client builder that AuthApi registers as EMAIL_CLIENT_BUILDER, paired with ClientOptions as its
 * option type.
 */
package auth.api;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class ApiClientBuilder extends p4.a_2.a_3 {
    @Override
    public final p4.a_2.e_2 a(Context context, Looper looper, ClientSettings settings, Object obj, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
        // Options arrive untyped and are cast, so any option object other than ClientOptions fails
        // here with a ClassCastException.
        ClientOptions clientOptions = (ClientOptions) obj;
        throw null;
    }
}
