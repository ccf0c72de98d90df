// Stand-in: android.content.SharedPreferences (the older build's preferences) under the minified name this code uses; hands on to the real interface.
package r1;

import android.content.SharedPreferences;

public interface a extends SharedPreferences {
    interface a_2 extends SharedPreferences.Editor {
    }
}
