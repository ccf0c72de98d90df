// Stand-in: com.google.android.gms.common.api.ApiException (play-services-base) under the minified name this code uses; hands on to the real class.
package p4;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class b_2 extends ApiException {
    // mStatus, the real exception's Status
    public final Status j;

    // Made from the real ApiException that a gms Task failed with; that exception stays the cause.
    public b_2(ApiException cause) {
        super(cause.getStatus());
        this.j = mStatus;
        initCause(cause);
    }
}
