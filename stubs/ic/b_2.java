// Stand-in: uk.co.deanwild.materialshowcaseview.target.ViewTarget (MaterialShowcaseView, not served) under the minified name this code uses.
package ic;

import android.graphics.Rect;
import android.view.View;

public class b_2 implements a_2 {
    private final View view;

    public b_2(View view) {
        this.view = view;
    }

    // getBounds: the view's rectangle in its window
    @Override
    public Rect a() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight());
    }
}
