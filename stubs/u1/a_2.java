// Stand-in: android.content.SharedPreferences (the app's encrypted preferences) under the minified name this code uses; hands on to the real interface.
package u1;

import android.content.SharedPreferences;

public interface a_2 extends SharedPreferences {
    interface a_3 extends SharedPreferences.Editor {
    }
}
