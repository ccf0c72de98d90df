// Stand-in: com.google.android.gms.tasks.TaskCompletionSource (play-services-tasks) under the minified name this code uses; hands on to the real class.
package p5;

import com.google.android.gms.tasks.TaskCompletionSource;

public class j_2<TResult> extends TaskCompletionSource<TResult> {
    // the source's task (getTask())
    public final i_2<TResult> a = new i_2<>(getTask());
}
