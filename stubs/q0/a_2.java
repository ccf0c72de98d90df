// Stand-in: androidx.core.graphics.drawable.RoundedBitmapDrawable (androidx.core:core) under the minified name this code uses; wraps the real drawable from RoundedBitmapDrawableFactory.
package q0;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.DrawableWrapper;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public final class a_2 extends DrawableWrapper {
    private final RoundedBitmapDrawable drawable;
    /** mPaint: the real drawable's paint */
    public final Paint d;
    /** mBitmapShader: a shader of the bitmap; once the radius is applied the real drawable uses its own, scaled one */
    public final BitmapShader e;
    /** mCornerRadius: handed to the real setCornerRadius when drawn */
    public float g;

    /** RoundedBitmapDrawableFactory.create(Resources, Bitmap) */
    public a_2(Resources res, Bitmap bitmap) {
        this(RoundedBitmapDrawableFactory.create(res, bitmap), bitmap);
    }

    private a_2(RoundedBitmapDrawable drawable, Bitmap bitmap) {
        super(drawable);
        this.drawable = drawable;
        this.d = drawable.getPaint();
        this.e = bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.g = drawable.getCornerRadius();
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.setCornerRadius(g);
        super.draw(canvas);
    }
}
