// Stand-in: retrofit2.Retrofit (com.squareup.retrofit2:retrofit) under the minified name this code uses; hands on to the real class.
package xb;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class o_2 {
    private final Retrofit retrofit;

    o_2(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** create(Class) */
    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }

    // Stand-in: retrofit2.Retrofit.Builder.
    public static class b_2 {
        private final Retrofit.Builder builder = new Retrofit.Builder();
        /** converterFactories: the real builder's own list, so adding here is addConverterFactory */
        public final List<Converter.Factory> d = builder.converterFactories();

        /** baseUrl(String) */
        public b_2 b(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        /** client(OkHttpClient) */
        public b_2 c(OkHttpClient client) {
            builder.client(client);
            return this;
        }

        /** build(); callbacks run on the main thread, as Retrofit does on Android */
        public o_2 b() {
            Handler mainThread = new Handler(Looper.getMainLooper());
            return new o_2(builder.callbackExecutor(mainThread::post).build());
        }
    }
}
