// Stand-in: androidx.core.graphics.ColorUtils (androidx.core:core) under the minified name this code uses; hands on to the real class.
package p0;

import androidx.core.graphics.ColorUtils;

public final class a_2 {

    private a_2() {
    }

    /** setAlphaComponent(int, int) */
    public static int c(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
