// Stand-in: okhttp3.OkHttpClient (com.squareup.okhttp3:okhttp, the older build) under the minified name this code uses; the newer build's cb.e0_2.
package l9;

import java.util.concurrent.TimeUnit;

public class e0_2 extends cb.e0_2 {

    /** OkHttpClient(Builder), i.e. builder.build() */
    public e0_2(a builder) {
        super(builder.d(builder.u, TimeUnit.MILLISECONDS));
    }

    // Stand-in: okhttp3.OkHttpClient.Builder, the newer build's cb.e0_2.a_2.
    public static final class a extends cb.e0_2.a_2 {
        /** the builder's writeTimeout in milliseconds (OkHttp's default 10 s), set through m9.c_2.b */
        public int u = 10_000;
    }
}
