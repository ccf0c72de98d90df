// Stand-in: retrofit2.Call (com.squareup.retrofit2:retrofit) under the minified name this code uses; hands on to the real interface.
package xb;

import retrofit2.Call;

public interface b_2<T> extends Call<T> {

    /** enqueue(Callback) */
    default void G(d_2<T> callback) {
        enqueue(callback);
    }
}
