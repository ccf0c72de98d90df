// Stand-in: okhttp3.logging.HttpLoggingInterceptor (com.squareup.okhttp3:logging-interceptor, the older build) under the minified name this code uses; the newer build's rb.a_2.
package z9;

public final class a extends rb.a_2 {

    /** setLevel(Level) */
    public a d(a_2 level) {
        b(level.level);
        return this;
    }

    // Stand-in: okhttp3.logging.HttpLoggingInterceptor.Level, as rb.a_2.a_3.
    public enum a_2 {
        NONE(rb.a_2.a_3.NONE),
        BODY(rb.a_2.a_3.BODY);

        private final rb.a_2.a_3 level;

        a_2(rb.a_2.a_3 level) {
            this.level = level;
        }
    }
}
