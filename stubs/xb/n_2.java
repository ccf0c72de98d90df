// Stand-in: retrofit2.Response (com.squareup.retrofit2:retrofit) under the minified name this code uses; hands on to the real class.
package xb;

import retrofit2.Response;

public class n_2<T> {
    /** body() */
    public final T b;
    protected final Response<T> response;

    n_2(Response<T> response) {
        this.response = response;
        this.b = response.body();
    }

    /** The same response, for the older build's name of this class (ga.n_2). */
    protected n_2(n_2<T> other) {
        this(other.response);
    }

    /** isSuccessful() */
    public boolean a() {
        return response.isSuccessful();
    }
}
