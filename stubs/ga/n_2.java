// Stand-in: retrofit2.Response (com.squareup.retrofit2:retrofit, the older build) under the minified name this code uses; hands on to the real class.
package ga;

import okhttp3.ResponseBody;
import retrofit2.Response;

public final class n_2<T> {
    /** body() */
    public final T b;
    /** errorBody() */
    public final ResponseBody c;
    private final Response<T> response;

    n_2(Response<T> response) {
        this.response = response;
        this.b = response.body();
        this.c = response.errorBody();
    }

    /** isSuccessful() */
    public boolean b() {
        return response.isSuccessful();
    }
}
