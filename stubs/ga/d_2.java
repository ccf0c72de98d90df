// Stand-in: retrofit2.Callback (com.squareup.retrofit2:retrofit, the older build) under the minified name this code uses; the newer build's xb.d_2 with this build's call and response types.
package ga;

public interface d_2<T> extends xb.d_2<T> {

    /** onResponse */
    void b(b<T> call, n_2<T> response);

    /** onFailure */
    void a(b<T> call, Throwable t);

    @Override
    default void b(xb.b_2<T> call, xb.n_2<T> response) {
        b(b.of(call), new n_2<>(response));
    }

    @Override
    default void a(xb.b_2<T> call, Throwable t) {
        a(b.of(call), t);
    }
}
