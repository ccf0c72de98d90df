// Stand-in: retrofit2.Callback (com.squareup.retrofit2:retrofit) under the minified name this code uses; hands on to the real interface.
package xb;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface d_2<T> extends Callback<T> {

    /** onResponse */
    void b(b_2<T> call, n_2<T> response);

    /** onFailure */
    void a(b_2<T> call, Throwable t);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        b(wrap(call), new n_2<>(response));
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        a(wrap(call), t);
    }

    private static <T> b_2<T> wrap(Call<T> call) {
        return call == null || call instanceof b_2 ? (b_2<T>) call : new Wrapped<>(call);
    }

    /** A plain retrofit2.Call as this code's b_2; the older build's ga.b extends it. */
    class Wrapped<T> implements b_2<T> {
        private final Call<T> call;

        protected Wrapped(Call<T> call) {
            this.call = call;
        }

        @Override
        public Response<T> execute() throws IOException {
            return call.execute();
        }

        @Override
        public void enqueue(Callback<T> callback) {
            call.enqueue(callback);
        }

        @Override
        public boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public Call<T> clone() {
            return wrap(call.clone());
        }

        @Override
        public Request request() {
            return call.request();
        }

        @Override
        public Timeout timeout() {
            return call.timeout();
        }
    }
}
