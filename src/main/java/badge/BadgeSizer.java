/*
 * Computes badge dimensions and the corner radius from a BadgeConfig, and writes the radius back
 * into that shared config. The constructor sets the initial size. equalizeDimensions may then
 * square it or stretch the height.
 */
package badge;

import android.view.View;

public class BadgeSizer {
    public final View view;
    public final config.BadgeConfig params;
    public float measuredWidth;
    public float pivotX;
    public float pivotY;
    public float measuredHeight;
    public float badgeCenterX;
    public float badgeCenterY;
    public float badgeHeight;
    public float badgeWidth;
    public boolean hasDrawable;

    public BadgeSizer(View view, config.BadgeConfig params) {
        this.hasDrawable = false;
        this.view = view;
        this.params = params;
        this.hasDrawable = ( params.centerIconDrawable != null);
        this.pivotX = this.view.getPivotX();
        this.pivotY = this.view.getPivotY();
        this.measuredHeight = this.view.getMeasuredHeight();
        this.measuredWidth = this.view.getMeasuredWidth();
        int heightLT9;
        float f, f3;

        // -1 is the unset default from AttributeReader; any other fixedRadius makes the side twice
        // that radius, so 8 gives 16.
        if (-1.0F != params.fixedRadius) {
            heightLT9 = (int) (params.fixedRadius * 2);
        } else {
            if (this.hasDrawable && params.number > 9 && params.badgeOutsideBorder) {
                if (!params.badgeShadow) {
                    // With a drawable, a number above 9, the badge outside the border and no
                    // shadow, four border widths are added instead of two.
                    f = 4.0F * params.borderWidth;
                    f3 = params.textWidth;
                    heightLT9 = (int) (f + f3);
                } else {
                    heightLT9 = (int) ((float) (params.textWidth + (2 * params.borderWidth)));
                }
            } else {
                heightLT9 = (int) ((float) (params.textWidth + (2 * params.borderWidth)));
            }
        }

        this.badgeHeight = heightLT9;
        if (-1.0F != params.fixedRadius) {
            heightLT9 = (int) (params.fixedRadius * 2);
        } else {
            // This dimension comes from textSize, not textWidth; for example, a textSize of 12
            // plus two borders of 2 gives 16.
            heightLT9 = (int) (params.textSize + (2 * params.borderWidth));
        }

        this.badgeWidth = heightLT9;
        if (-1.0F == params.fixedRadius) {
            f = this.badgeHeight;
            // Without a fixed radius the radius is half of badgeHeight; for example, textWidth 20
            // with border 2 gives a height of 24 and a radius of 12.
            params.radius = f / 2.0F;
        } else {
            params.radius = params.fixedRadius;
        }

    }

    // Makes both sides equal when a fixed radius or shadow is set; otherwise may stretch the height to the width.
    public final void equalizeDimensions() {
        boolean flag;
        if (-1.0F == this.params.fixedRadius && !this.params.badgeShadow) {
            flag = false;
        } else {
            flag = true;
        }

        if (flag) {
            float f = this.badgeHeight;
            float f1 = this.badgeWidth;
            this.badgeHeight = Math.max(f, f1);
            this.badgeWidth = this.badgeHeight;
        } else if (this.params.badgeOutsideBorder && this.params.number <= 9) {
            this.badgeHeight = this.badgeWidth;
        } else {
            if (this.params.cutOutIconBorder && this.badgeHeight < this.badgeWidth) {
                this.badgeHeight = this.badgeWidth;
            }

        }
    }
}
