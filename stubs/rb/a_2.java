// Stand-in: okhttp3.logging.HttpLoggingInterceptor (com.squareup.okhttp3:logging-interceptor) under the minified name this code uses; hands on to the real class.
package rb;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class a_2 implements Interceptor {
    private final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    /** setLevel(Level) */
    public a_2 b(a_3 level) {
        interceptor.setLevel(level.level);
        return this;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }

    // Stand-in: okhttp3.logging.HttpLoggingInterceptor.Level.
    public enum a_3 {
        NONE(HttpLoggingInterceptor.Level.NONE),
        BODY(HttpLoggingInterceptor.Level.BODY);

        private final HttpLoggingInterceptor.Level level;

        a_3(HttpLoggingInterceptor.Level level) {
            this.level = level;
        }
    }
}
