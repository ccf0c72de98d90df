// Stand-in: com.google.android.gms.tasks.OnCompleteListener (play-services-tasks) under the minified name this code uses; hands on to the real interface.
package p5;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public interface d_2<TResult> extends OnCompleteListener<TResult> {
    // onComplete
    void a(i_2<TResult> task);

    @Override
    default void onComplete(Task<TResult> task) {
        a(new i_2<>(task));
    }
}
