// Stand-in: okhttp3.internal.Util (com.squareup.okhttp3:okhttp, the older build) under the minified name this code uses; hands on to the real class.
package m9;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class c_2 {

    private c_2() {
    }

    /** checkDuration(String, long, TimeUnit): the duration in milliseconds, checked */
    public static int b(String name, long duration, TimeUnit unit) {
        return Util.checkDuration(name, duration, unit);
    }
}
