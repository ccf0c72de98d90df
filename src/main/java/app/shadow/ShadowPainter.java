/*
 * Holds a path, three paints, and three ARGB colors derived from one base color, plus static color
 * and stop arrays of sizes three and four. setBaseColor sets the alpha to 68, 20 and 0. With the
 * default opaque black, that gives 0x44000000, 0x14000000 and 0.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;
import androidx.core.graphics.ColorUtils;

public class ShadowPainter {

    public final Path path = new Path();
    public final Paint fillPaint;
    public final Paint colorPaint;
    public final Paint copyPaint;

    public int ambientAlpha;
    public int spotAlpha;
    public int umbraAlpha;

    public ShadowPainter() {
        setBaseColor(0xFF000000);
        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        colorPaint = new Paint();
        // colorPaint takes ambientAlpha only here, so a later setBaseColor call changes the fields
        // but not this paint.
        colorPaint.setColor(ambientAlpha);
        // Copies fillPaint's dither flag and fill style as they are at this point.
        copyPaint = new Paint(fillPaint);
    }

    public void setBaseColor(int baseColor) {
        ambientAlpha = ColorUtils.setAlphaComponent(baseColor, 68);
        spotAlpha = ColorUtils.setAlphaComponent(baseColor, 20);
        umbraAlpha = ColorUtils.setAlphaComponent(baseColor, 0);
    }

    /**
     * These arrays are static, so every instance shares them. The color arrays start as zeros, and
     * stops4 repeats 0, so its first two stops sit at the same place.
     */
    public static final int[] colors3 = new int[3];
    public static final float[] stops3 = {0f, 0.5f, 1f};

    public static final int[] colors4 = new int[4];
    public static final float[] stops4 = {0f, 0f, 0.5f, 1f};

}
