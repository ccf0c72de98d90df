// Stand-in: com.squareup.picasso.Callback (picasso 2.8) under the minified name this code uses; extends the real interface.
package z9;

import com.squareup.picasso.Callback;

public interface e_2 extends Callback {
    // onSuccess
    void b();

    // onError
    void a(Exception e);

    @Override
    default void onSuccess() {
        b();
    }

    @Override
    default void onError(Exception e) {
        a(e);
    }
}
