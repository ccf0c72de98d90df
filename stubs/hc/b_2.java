// Stand-in: uk.co.deanwild.materialshowcaseview.shape.RectangleShape (MaterialShowcaseView, not served) under the minified name this code uses; the stand-in overlay keeps the shape but draws no cut-out.
package hc;

import android.graphics.Rect;

public class b_2 implements c_2 {
    private final Rect bounds;
    private final boolean fullWidth;
    private int padding;

    public b_2(Rect bounds, boolean fullWidth) {
        this.bounds = bounds;
        this.fullWidth = fullWidth;
    }

    @Override
    public void c(int padding) {
        this.padding = padding;
    }
}
