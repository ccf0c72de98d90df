// Stand-in: retrofit2.Response (com.squareup.retrofit2:retrofit, the older build) under the minified name this code uses; the newer build's xb.n_2 under this build's member names.
package ga;

import okhttp3.ResponseBody;

public final class n_2<T> extends xb.n_2<T> {
    /** errorBody() */
    public final ResponseBody c;

    n_2(xb.n_2<T> response) {
        super(response);
        this.c = this.response.errorBody();
    }

    /** isSuccessful() */
    public boolean b() {
        return a();
    }
}
