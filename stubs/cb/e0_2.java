// Stand-in: okhttp3.OkHttpClient (com.squareup.okhttp3:okhttp) under the minified name this code uses; hands on to the real class.
package cb;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class e0_2 {
    public final OkHttpClient okHttpClient;

    /** OkHttpClient(Builder), i.e. builder.build() */
    public e0_2(a_2 builder) {
        this.okHttpClient = builder.builder.build();
    }

    /** newCall(Request) */
    public hb.e_2 b(g0_2 request) {
        return new hb.e_2(okHttpClient.newCall(request.request));
    }

    // Stand-in: okhttp3.OkHttpClient.Builder.
    public static class a_2 {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** addInterceptor(Interceptor) */
        public a_2 a(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        /** connectTimeout(long, TimeUnit) */
        public a_2 b(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout(long, TimeUnit) */
        public a_2 c(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** writeTimeout(long, TimeUnit) */
        public a_2 d(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }
    }
}
