package com.pritador.project.pm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Draws a random six-character code, optionally over a scatter of dots; regenerate() draws a new one.
 */
public class CaptchaImageView extends View {
    /**
     * Look-alikes are left out: I, O, i, l, o, 0 and 1, which leaves 55 characters.
     */
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dotNeeded;
    private String code;

    public CaptchaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The code is generated in the constructor so onDraw never finds it null.
        regenerate();
    }

    public void setIsDotNeeded(boolean dotNeeded) {
        this.dotNeeded = dotNeeded;
        invalidate();
    }

    public void regenerate() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // Each of the 6 positions is one of 55 characters, giving 55^6, about 2.8e10 codes.
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = builder.toString();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(Color.LTGRAY);
        // nextInt needs a positive bound, and width or height is 0 before layout.
        if (dotNeeded && width > 0 && height > 0) {
            paint.setColor(Color.DKGRAY);
            // Dots go to new random spots on every onDraw, so any redraw moves them. The text
            // jitter below changes the same way.
            for (int i = 0; i < 100; i++) {
                canvas.drawCircle(random.nextInt(width), random.nextInt(height), 1.5f, paint);
            }
        }
        paint.setColor(Color.BLACK);
        paint.setTextSize(height * 0.6f);
        // The width is split into length + 1 steps, and glyph i starts at step * (i + 0.5). For
        // example, a width of 700 gives a step of 100 and x = 50, 150, …, 550. The baseline sits
        // at 70% of the height plus 0 to 4 px.
        float step = width / (code.length() + 1f);
        for (int i = 0; i < code.length(); i++) {
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.5f), height * 0.7f + random.nextInt(5), paint);
        }
    }
}
