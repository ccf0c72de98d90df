// Stand-in: okhttp3.Call as returned by OkHttpClient.newCall (okhttp3.internal.connection.RealCall, com.squareup.okhttp3:okhttp) under the minified name this code uses; hands on to the real call.
package hb;

import java.io.IOException;

import cb.k0_2;
import okhttp3.Call;

public final class e_2 {
    private final Call call;

    public e_2(Call call) {
        this.call = call;
    }

    /** execute() */
    public k0_2 a() throws IOException {
        return new k0_2(call.execute());
    }
}
