// Stand-in: uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence (MaterialShowcaseView, not served) under the minified name this code uses: shows its items one after another and keeps how far it got.
package gc;

import android.app.Activity;

import java.util.LinkedList;
import java.util.Queue;

public class f_2 {
    // mPrefsManager, mShowcaseQueue, mSingleUse
    public h_2 a;
    public Queue<g_2> b = new LinkedList<>();
    public boolean c;
    // mConfig, mSequencePosition, mOnItemShownListener
    public k_2 e;
    public int f;
    public b_3 g;

    private final Activity activity;

    public f_2(Activity activity, String sequenceId) {
        this.activity = activity;
        this.c = true;
        this.a = new h_2(activity, sequenceId);
    }

    // addSequenceItem
    public f_2 a(g_2 item) {
        if (e != null) {
            item.setConfig(e);
        }
        b.add(item);
        return this;
    }

    // showNextItem
    public void b() {
        if (b.size() > 0 && !activity.isFinishing()) {
            g_2 item = b.remove();
            item.show(activity, this);
            if (g != null) {
                g.a(item, f);
            }
        } else if (c) {
            a.setFinished();
        }
    }

    void onShowcaseDetached(boolean dismissed, boolean skipped) {
        if (dismissed) {
            f++;
            if (c) {
                a.setSequenceStatus(f);
            }
            b();
        }
        if (skipped) {
            if (c) {
                a.setFinished();
            }
            b.clear();
        }
    }

    // MaterialShowcaseSequence.OnSequenceItemShownListener (the code never names this type)
    public interface b_3 {
        // onShow
        void a(g_2 itemView, int position);
    }
}
