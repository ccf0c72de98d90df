// Stand-in: com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger (firebase-crashlytics, not served) under the minified name this code uses.
package n7;

import android.os.Bundle;

public interface a_2 {
    // logEvent
    void a(String name, Bundle params);
}
