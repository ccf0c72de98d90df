// Stand-in: ru.nikartm.support.ImageBadgeView (image-badge-view, not served), with the member names this code uses: an ImageView that keeps a badge number and draws it over a corner.
package ru.nikartm.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class ImageBadgeView extends ImageView {
    // the badge's drawing state, which holds its parameters at l.a.c
    public final Drawer l = new Drawer();

    private int value;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // setBadgeValue
    public ImageBadgeView c(int value) {
        this.value = value;
        invalidate();
        return this;
    }

    // A badge shows for a value above 0; above the maximum it reads "max+".
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Params params = l.a.c;
        if (value <= 0) {
            return;
        }
        String text = params.p ? (value > params.b ? params.b + "+" : String.valueOf(value)) : "";
        paint.setTextSize(params.g);
        paint.setTypeface(Typeface.defaultFromStyle(params.j));
        float height = params.g + 2 * params.h;
        float width = Math.max(height, text.length() > 1 && params.o ? paint.measureText(text) + 2 * params.h : height);
        float left = params.s == Params.TOP_LEFT || params.s == Params.BOTTOM_LEFT ? 0 : getWidth() - width;
        float top = params.s == Params.BOTTOM_LEFT || params.s == Params.BOTTOM_RIGHT ? getHeight() - height : 0;
        if (params.s == Params.CENTER) {
            left = (getWidth() - width) / 2;
            top = (getHeight() - height) / 2;
        }
        RectF bounds = new RectF(left, top, left + width, top + height);
        if (params.q != null) {
            params.q.setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
            params.q.draw(canvas);
        } else {
            paint.setColor(params.badgeColor);
            canvas.drawRoundRect(bounds, height / 2, height / 2, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = bounds.centerY() - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, bounds.centerX(), baseline, paint);
    }

    public static final class Drawer {
        public final Badge a = new Badge();
    }

    public static final class Badge {
        public final Params c = new Params();
    }

    // The badge's parameters, which the code sets directly (each followed by invalidate()).
    public static final class Params {
        static final int TOP_LEFT = 0;
        static final int BOTTOM_LEFT = 2;
        static final int BOTTOM_RIGHT = 3;
        static final int CENTER = 4;

        // maroon
        final int badgeColor = 0xFF800000;
        // maximum value shown
        public int b = 99;
        // text size, px
        public float g = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                Resources.getSystem().getDisplayMetrics());
        // padding, px
        public float h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                Resources.getSystem().getDisplayMetrics());
        // text style (Typeface style)
        public int j = Typeface.NORMAL;
        // oval rather than round once the number has more than one digit
        public boolean o;
        // show the number
        public boolean p = true;
        // background
        public Drawable q;
        // position: 0 top left, 1 top right, 2 bottom left, 3 bottom right, 4 centre
        public int s = 1;
    }
}
