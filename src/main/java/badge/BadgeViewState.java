/*
 * Builds the attribute reader first, then a PaintState sharing its BadgeConfig, so both see the
 * same values.
 */
package badge;

import android.util.AttributeSet;
import android.view.View;

public class BadgeViewState {
    public AttributeReader attributes;
    public PaintState state;

    public BadgeViewState(View view, AttributeSet attrs) {
        attributes  = new AttributeReader(view, attrs);
        state = new PaintState(view, attributes.params);
    }
}
