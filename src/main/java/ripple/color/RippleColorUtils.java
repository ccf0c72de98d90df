/*
 * Derives ripple colors from a base ColorStateList. colorForStateWithBoost looks up the color for
 * a state set and doubles its alpha. createRippleColor builds a two-entry list from those boosted
 * colors. ensureOpaqueDefault replaces null with a single color 0 and warns about a transparent
 * default on older releases. hasEnabledAndActiveState tests a state set against values taken from
 * the state arrays.
 */
package ripple.color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;
import androidx.core.graphics.ColorUtils;

public class RippleColorUtils {
    public static final String TAG;
    public static final int[] ENABLED_PRESSED_STATE = new int[]{16842910, 16842919};
    public static final int[] PRESSED_STATE = new int[]{16842919};
    public static final int[] HOVERED_FOCUSED_STATE = new int[]{16843623, 16842908};
    public static final int[] FOCUSED_STATE = new int[]{16842908};
    public static final int[] HOVERED_STATE = new int[]{16843623};
    public static final int[] SELECTED_PRESSED_STATE = new int[]{16842913, 16842919};
    public static final int[] SELECTED_HOVERED_FOCUSED_STATE = new int[]{16842913, 16843623, 16842908};
    public static final int[] SELECTED_FOCUSED_STATE = new int[]{16842913, 16842908};
    public static final int[] SELECTED_HOVERED_STATE = new int[]{16842913, 16843623};
    public static final int[] SELECTED_STATE = new int[]{16842913};

    public static int colorForStateWithBoost(ColorStateList colorStateList, int[] states) {
        // A null list gives color 0. Otherwise the list's default color is used when no entry
        // matches the given states.
        int defaultColor = colorStateList != null ? colorStateList.getColorForState(states, colorStateList.getDefaultColor()) : 0;
        // Alpha is doubled and capped at 255 while the RGB channels are kept. For example, alpha
        // 100 becomes 200 and alpha 200 becomes 255.
        return ColorUtils.setAlphaComponent(defaultColor, Math.min(Color.alpha(defaultColor) * 2, 255));
    }

    public static ColorStateList createRippleColor(ColorStateList colorStateList) {
        // ColorStateList uses the first entry that matches, so the selected entry is listed ahead
        // of the fallback. Selected views get the boosted selected-pressed color and all others
        // get the boosted pressed color.
        return new ColorStateList(new int[][]{SELECTED_STATE, StateSet.NOTHING}, new int[]{colorForStateWithBoost(colorStateList, SELECTED_PRESSED_STATE), colorForStateWithBoost(colorStateList, PRESSED_STATE)});
    }

    public static ColorStateList ensureOpaqueDefault(ColorStateList colorStateList) {
        if (colorStateList != null) {
            // The warning fires only on SDK 27 or lower, when the default color is fully
            // transparent but the enabled-pressed color is not. The list is returned unchanged
            // either way.
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }
            return colorStateList;
        }
        return ColorStateList.valueOf(0);
    }

    /**
     * True only when the set holds the first value of ENABLED_PRESSED_STATE plus at least one
     * value from FOCUSED_STATE, PRESSED_STATE or HOVERED_STATE. For example, the contents of
     * ENABLED_PRESSED_STATE give true, while PRESSED_STATE alone gives false.
     */
    public static boolean hasEnabledAndActiveState(int[] states) {
        boolean hasEnabled = false;
        boolean hasActive = false;
        for (int state : states) {
            if (state == 16842910) {
                hasEnabled = true;
            } else if (state == 16842908 || state == 16842919 || state == 16843623) {
                hasActive = true;
            }
        }
        return hasEnabled && hasActive;
    }

    static {
        String simpleName = RippleColorUtils.class.getSimpleName();
        TAG = simpleName;
    }
}
