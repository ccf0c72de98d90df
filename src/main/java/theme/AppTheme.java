/*
 * Holds two shared style constants: the default typeface and a red accent color.
 */
package theme;

import android.graphics.Color;
import android.graphics.Typeface;

public class AppTheme {

    public static final Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;
    /**
     * parseColor accepts color names such as "red".
     */
    public static final int ACCENT_COLOR = Color.parseColor("red");

}
