// Stand-in: androidx.viewpager.widget.PagerAdapter (androidx.viewpager:viewpager) under the minified name this code uses; extends the real class and bridges its adapter calls to the minified names.
package a2;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class a_2 extends PagerAdapter {

    @Override
    public int getCount() {
        return c();
    }

    /** getCount() */
    public abstract int c();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return f(container, position);
    }

    /** instantiateItem(ViewGroup, int) */
    public Object f(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return g(view, object);
    }

    /** isViewFromObject(View, Object) */
    public abstract boolean g(View view, Object object);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    /** destroyItem(ViewGroup, int, Object) */
    public void a(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
