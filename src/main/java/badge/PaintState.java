/*
 * Pairs a view with the shared BadgeConfig; paint and badgeSizer stay null until assigned.
 */
package badge;

import android.graphics.Paint;
import android.view.View;

public class PaintState {

    public Paint paint;
    public final View view;
    public final config.BadgeConfig params;
    public BadgeSizer badgeSizer;

    public PaintState(View view, config.BadgeConfig params) {
        this.view = view;
        this.params = params;
    }
}
