// Stand-in: com.google.android.gms.tasks.Task (play-services-tasks) under the minified name this code uses; hands on to the real class.
package p5;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public class i_2<TResult> {
    private final Task<TResult> task;

    public i_2(Task<TResult> task) {
        this.task = task;
    }

    // addOnCompleteListener
    public i_2<TResult> b(d_2<TResult> listener) {
        task.addOnCompleteListener(listener);
        return this;
    }

    // getException
    public Exception h() {
        return task.getException();
    }

    // getResult
    public TResult i() {
        return task.getResult();
    }

    // isSuccessful
    public boolean m() {
        return task.isSuccessful();
    }

    // onSuccessTask
    public <R> i_2<R> n(SuccessContinuation<TResult, R> continuation) {
        return new i_2<>(task.onSuccessTask(continuation));
    }
}
