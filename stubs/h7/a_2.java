// Stand-in: com.google.firebase.analytics.connector.AnalyticsConnector (firebase-analytics, not served) under the minified name this code uses.
package h7;

import android.os.Bundle;

public interface a_2 {
    // logEvent(origin, name, params)
    void c(String origin, String name, Bundle params);
}
