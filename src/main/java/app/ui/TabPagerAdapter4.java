package app.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter used by the tab ViewPager (FragmentPagerAdapter).
 * - Keeps Fragment instances in a list (the item getter must not create new fragments).
 * - Provides tab titles from a parallel list.
 * - Reports fragments that are no longer in the list so the pager drops their pages.
 */
public class TabPagerAdapter4 extends FragmentPagerAdapter {

    public final List<h1.m_2> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter4(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public h1.m_2 getItem(int position) {
        // Returns the existing fragment instance; no new fragment is allocated here.
        return fragments.get(position);
    }

    /**
     * Called by the ViewPager after a data change to decide whether to keep or recreate a page.
     * A fragment that is not found is reported as gone (-2) so its page is removed.
     */
    @Override
    public int getItemPosition(Object object) {
        // indexOf compares with equals, so a fragment still in the list keeps its page at its
        // current index.
        int index = fragments.indexOf(object);
        // -2 is the pager's "position none" value; any fragment missing from the list gets its
        // page destroyed.
        return index == -1 ? -2 : index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by the same position as fragments, so both lists must be kept the
        // same length and order.
        return titles.get(position);
    }
}
