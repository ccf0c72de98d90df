// Stand-in: com.google.android.gms.tasks.Task (play-services-tasks) under the minified name this code uses; hands on to the real class.
package p5;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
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

    // getResult(Class): the code asks for p4.b_2, so the real ApiException is thrown as p4.b_2
    // (p4.h_2 when it is resolvable).
    public <X extends Throwable> TResult j(Class<X> exceptionType) throws X {
        if (exceptionType != p4.b_2.class) {
            return task.getResult(exceptionType);
        }
        try {
            return task.getResult(ApiException.class);
        } catch (ApiException e) {
            throw exceptionType.cast(e instanceof ResolvableApiException
                    ? new p4.h_2((ResolvableApiException) e) : new p4.b_2(e));
        }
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
