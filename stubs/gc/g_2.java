// Stand-in: uk.co.deanwild.materialshowcaseview.MaterialShowcaseView (MaterialShowcaseView, not served) under the minified name this code uses: a plain overlay over the activity with the item's text and its dismiss and skip buttons.
package gc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class g_2 extends FrameLayout {
    // mTarget, mShape, mShapePadding, mAnimationFactory, mUseFadeAnimation
    public ic.a_2 p;
    public hc.c_2 q;
    public int v;
    public c_2 K;
    public boolean M;

    private final TextView contentView;
    private final TextView dismissView;
    private final TextView skipView;
    private long delay;
    private f_2 sequence;

    public g_2(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#dd335075"));
        // The overlay takes the touches meant for the screen under it.
        setClickable(true);
        setVisibility(INVISIBLE);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setGravity(Gravity.CENTER);
        dismissView = newButton(context);
        dismissView.setOnClickListener(view -> hide(true, false));
        skipView = newButton(context);
        skipView.setOnClickListener(view -> hide(false, true));
        box.addView(contentView);
        box.addView(dismissView);
        box.addView(skipView);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static TextView newButton(Context context) {
        TextView button = new TextView(context);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setVisibility(GONE);
        return button;
    }

    private static void setButtonText(TextView button, CharSequence text) {
        button.setText(text);
        button.setVisibility(text == null ? GONE : VISIBLE);
    }

    // setContentTextColor
    public static void a(g_2 view, int colour) {
        view.contentView.setTextColor(colour);
    }

    // setDismissTextColor
    public static void b(g_2 view, int colour) {
        view.dismissView.setTextColor(colour);
    }

    // setShapePadding
    public static void c(g_2 view, int padding) {
        view.v = padding;
    }

    // setDismissText
    public static void e(g_2 view, CharSequence text) {
        setButtonText(view.dismissView, text);
    }

    // setSkipText
    public static void f(g_2 view, CharSequence text) {
        setButtonText(view.skipView, text);
    }

    // setContentText
    public static void g(g_2 view, CharSequence text) {
        view.contentView.setText(text);
    }

    public void setTarget(ic.a_2 target) {
        p = target;
    }

    public void setShape(hc.c_2 shape) {
        q = shape;
    }

    /**
     * Only stored, while the real view animates showing and hiding through this factory.
     */
    public void setAnimationFactory(c_2 factory) {
        K = factory;
    }

    void setConfig(k_2 config) {
        delay = config.a;
        contentView.setTextColor(config.c);
    }

    // Adds the overlay to the activity's window; it shows after the configured delay.
    void show(Activity activity, f_2 sequence) {
        this.sequence = sequence;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        postDelayed(() -> setVisibility(VISIBLE), delay);
    }

    private void hide(boolean dismissed, boolean skipped) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (sequence != null) {
            f_2 owner = sequence;
            sequence = null;
            owner.onShowcaseDetached(dismissed, skipped);
        }
    }
}
