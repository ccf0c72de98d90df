// Stand-in: uk.co.deanwild.materialshowcaseview.target.Target (MaterialShowcaseView, not served); the code never names this type, its minified name follows the package's alphabetical order.
package ic;

import android.graphics.Rect;

public interface a_2 {
    // getBounds
    Rect a();
}
