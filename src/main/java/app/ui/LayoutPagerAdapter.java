/*
 * PagerAdapter that shows one inflated layout per page. The layout id array gives both the page
 * count and each page's content, and each page's own View serves as its key object.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class LayoutPagerAdapter extends PagerAdapter {
    public int[] layoutIds;
    public LayoutInflater inflater;

    public LayoutPagerAdapter(int[] layoutIds,Context context) {
        this.layoutIds = layoutIds;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return layoutIds.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The identity check works because instantiateItem returns the very view it adds to the
        // container.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated detached and then added by hand, because the pager expects
        // instantiateItem to add the page itself.
        View view = inflater.inflate(layoutIds[position], container, false);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
