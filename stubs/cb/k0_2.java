// Stand-in: okhttp3.Response (com.squareup.okhttp3:okhttp) under the minified name this code uses; hands on to the real class.
package cb;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class k0_2 {
    /** body() */
    public final ResponseBody q;

    public k0_2(Response response) {
        this.q = response.body();
    }
}
