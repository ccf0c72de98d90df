// Stand-in: okhttp3.Request (com.squareup.okhttp3:okhttp) under the minified name this code uses; hands on to the real class.
package cb;

import okhttp3.Request;

public final class g0_2 {
    final Request request;

    g0_2(Request request) {
        this.request = request;
    }

    // Stand-in: okhttp3.Request.Builder.
    public static final class a_2 {
        private final Request.Builder builder = new Request.Builder();

        /** url(String) */
        public a_2 g(String url) {
            builder.url(url);
            return this;
        }

        /** build() */
        public g0_2 b() {
            return new g0_2(builder.build());
        }
    }
}
