// Stand-in: com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver (firebase-crashlytics, not served) under the minified name this code uses.
package n7;

import android.os.Bundle;

public interface b_2 {
    // onEvent
    void b(String name, Bundle params);
}
