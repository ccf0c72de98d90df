// Stand-in: okhttp3.OkHttpClient (com.squareup.okhttp3:okhttp, the older build) under the minified name this code uses; hands on to the real class.
package l9;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class e0_2 {
    public final OkHttpClient okHttpClient;

    /** OkHttpClient(Builder), i.e. builder.build() */
    public e0_2(a builder) {
        builder.builder.writeTimeout(builder.u, TimeUnit.MILLISECONDS);
        this.okHttpClient = builder.builder.build();
    }

    // Stand-in: okhttp3.OkHttpClient.Builder.
    public static final class a {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        /** the builder's writeTimeout in milliseconds (OkHttp's default 10 s), set through m9.c_2.b */
        public int u = 10_000;

        /** addInterceptor(Interceptor) */
        public a a(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        /** connectTimeout(long, TimeUnit) */
        public a b(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout(long, TimeUnit) */
        public a c(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }
    }
}
