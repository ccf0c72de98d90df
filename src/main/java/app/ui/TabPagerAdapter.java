/*
 * FragmentPagerAdapter backed by two parallel lists that callers fill directly, fragments for
 * pages and titles at matching indexes, so titles must be at least as long as fragments.
 * getItemPosition returns a fragment's current index, so after notifyDataSetChanged the pager
 * drops removed fragments and re-places moved ones.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<h1.m_2> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public h1.m_2 getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        int i = fragments.indexOf(object);
        // -2 tells the pager that the item is no longer present
        if (i == -1) return -2;
        else return i;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return titles.get(i);
    }
}
