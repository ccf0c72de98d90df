// Stand-in: retrofit2.Call (com.squareup.retrofit2:retrofit, the older build) under the minified name this code uses; hands on to the real interface.
package ga;

import retrofit2.Call;

public interface b<T> extends Call<T> {

    /** enqueue(Callback) */
    default void D(d_2<T> callback) {
        enqueue(callback);
    }
}
