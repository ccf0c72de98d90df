// Stand-in: retrofit2.Call (com.squareup.retrofit2:retrofit, the older build) under the minified name this code uses; the newer build's xb.b_2 under this build's member names.
package ga;

public interface b<T> extends xb.b_2<T> {

    /** enqueue(Callback) */
    default void D(d_2<T> callback) {
        enqueue(callback);
    }

    /** The call as this build's type. */
    static <T> b<T> of(xb.b_2<T> call) {
        return call == null || call instanceof b ? (b<T>) call : new Wrapped<>(call);
    }

    final class Wrapped<T> extends xb.d_2.Wrapped<T> implements b<T> {
        Wrapped(retrofit2.Call<T> call) {
            super(call);
        }
    }
}
