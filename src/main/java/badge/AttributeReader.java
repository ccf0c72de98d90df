/*
 * Reads a badge view's XML attributes into a fresh BadgeConfig, which BadgeViewState then shares
 * with PaintState. Each value is looked up by its position in BadgeAttrs.ATTRS, with a default for
 * when the attribute is unset. The TypedArray is recycled only after every read.
 */
package badge;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class AttributeReader {
    public final View view;
    public final AttributeSet attrs;
    public final config.BadgeConfig params;

    public AttributeReader(View view, AttributeSet attrs) {
        this.view = view;
        this.attrs = attrs;
        float borderWidth;
        int badgeGravity;
        int maxCharacterCount;
        int layoutPosition;
        int backgroundColor;
        int badgeTextColor;
        int numberPosition;
        float textSize;
        boolean clipToPadding;
        Typeface textTypeface;
        boolean hideSubBadge;
        // Local zero default for the integer attributes at indexes 10 and 9.
        int ALIGN_BOUNDS_RECT = 0;
        boolean cutOutIconBorder;
        boolean badgeShadow;
        float minBadgeSize;
        boolean animationEnabled;
        boolean badgeOutsideBorder;

        this.params = new config.BadgeConfig();
        // The index arguments below are positions in BadgeAttrs.ATTRS, so reordering that array
        // changes which attribute each read gets.
        TypedArray styledAttributes = this.view.getContext().obtainStyledAttributes(this.attrs, BadgeAttrs.ATTRS);
        // The value read here ends up in params.number.
        badgeGravity = styledAttributes.getInt(10, ALIGN_BOUNDS_RECT);
        maxCharacterCount = styledAttributes.getInt(13, 99);
        // Unit 2 is scaled pixels, so the default text size is 12sp, converted with the system
        // display metrics rather than the view's own context.
        textSize = styledAttributes.getDimension(8, TypedValue.applyDimension(2, 12.0F, Resources.getSystem().getDisplayMetrics()));
        borderWidth = styledAttributes.getDimension(4, TypedValue.applyDimension(0, 0.0F, Resources.getSystem().getDisplayMetrics()));
        // Unit 0 is raw pixels, so -1 passes through unchanged; BadgeSizer treats a fixedRadius of
        // exactly -1 as having no fixed radius.
        minBadgeSize = styledAttributes.getDimension(11, TypedValue.applyDimension(0, -1.0F, Resources.getSystem().getDisplayMetrics()));
        layoutPosition = styledAttributes.getInt(9, ALIGN_BOUNDS_RECT);
        String typeface = styledAttributes.getString(7);
        // A set string is used as a font file path; otherwise the app-wide default typeface
        // applies.
        textTypeface = typeface != null ? Typeface.createFromFile(typeface) : theme.AppTheme.DEFAULT_TYPEFACE;
        Drawable centerIconDrawable = styledAttributes.getDrawable(0);
        hideSubBadge = styledAttributes.getBoolean(16, false);
        clipToPadding = styledAttributes.getBoolean(2, true);
        cutOutIconBorder = styledAttributes.getBoolean(14, true);
        badgeShadow = styledAttributes.getBoolean(12, false);
        badgeOutsideBorder = styledAttributes.getBoolean(3, false);
        animationEnabled = styledAttributes.getBoolean(15, true);
        backgroundColor = styledAttributes.getColor(1, theme.AppTheme.ACCENT_COLOR);
        badgeTextColor = styledAttributes.getColor(6, Color.WHITE);
        numberPosition = styledAttributes.getInt(5, 1);
        this.params.number = badgeGravity;
        this.params.maxNumber = maxCharacterCount;
        this.params.textSize = textSize;
        this.params.borderWidth = borderWidth;
        this.params.fixedRadius = minBadgeSize;
        this.params.layoutPosition = layoutPosition;
        this.params.typeface = textTypeface;
        this.params.centerIconDrawable = centerIconDrawable;
        this.params.hideSubBadge = hideSubBadge;
        this.params.clipToPadding = clipToPadding;
        this.params.cutOutIconBorder = cutOutIconBorder;
        this.params.badgeShadow = badgeShadow;
        this.params.badgeOutsideBorder = badgeOutsideBorder;
        this.params.animationEnabled = animationEnabled;
        this.params.backgroundColor = backgroundColor;
        this.params.textColor = badgeTextColor;
        this.params.numberPosition = numberPosition;
        // Recycling returns the TypedArray to the system, so it must come after the last read; the
        // drawable has already been taken out.
        styledAttributes.recycle();
    }
}
