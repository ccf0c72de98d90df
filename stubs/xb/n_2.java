// Stand-in: retrofit2.Response (com.squareup.retrofit2:retrofit) under the minified name this code uses; hands on to the real class.
package xb;

import retrofit2.Response;

public final class n_2<T> {
    /** body() */
    public final T b;
    private final Response<T> response;

    n_2(Response<T> response) {
        this.response = response;
        this.b = response.body();
    }

    /** isSuccessful() */
    public boolean a() {
        return response.isSuccessful();
    }
}
