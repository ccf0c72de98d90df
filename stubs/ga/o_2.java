// Stand-in: retrofit2.Retrofit (com.squareup.retrofit2:retrofit, the older build) under the minified name this code uses; hands on to the real class.
package ga;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class o_2 {
    private final Retrofit retrofit;

    o_2(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** create(Class) (letters as in the newer build's xb.o_2; this build calls it only from its outlines) */
    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }

    // Stand-in: retrofit2.Retrofit.Builder.
    public static final class b {
        private final Retrofit.Builder builder = new Retrofit.Builder();
        /** converterFactories: the real builder's own list, so adding here is addConverterFactory */
        public final List<Converter.Factory> d = builder.converterFactories();

        /** baseUrl(String) */
        public b b(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        /** client(OkHttpClient) */
        public b c(l9.e0_2 client) {
            builder.client(client.okHttpClient);
            return this;
        }

        /** build(); callbacks run on the main thread, as Retrofit does on Android */
        public o_2 b() {
            Handler mainThread = new Handler(Looper.getMainLooper());
            return new o_2(builder.callbackExecutor(mainThread::post).build());
        }
    }
}
