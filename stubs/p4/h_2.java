// Stand-in: com.google.android.gms.common.api.ResolvableApiException (play-services-base) under the minified name this code uses; hands on to the real class.
package p4;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;

public class h_2 extends b_2 {
    private final ResolvableApiException resolvable;

    public h_2(ResolvableApiException cause) {
        super(cause);
        this.resolvable = cause;
    }

    // startResolutionForResult
    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        resolvable.startResolutionForResult(activity, requestCode);
    }
}
