// Stand-in: androidx.fragment.app.FragmentStatePagerAdapter (androidx.fragment:fragment) under the minified name this code uses; extends the real class and bridges its adapter calls to the minified names.
package h1;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class k0_2 extends FragmentStatePagerAdapter {

    /** FragmentStatePagerAdapter(FragmentManager) */
    public k0_2(c0_2 fragmentManager) {
        super(fragmentManager.fragmentManager);
    }

    @Override
    public int getCount() {
        return c();
    }

    /** getCount() */
    public abstract int c();

    @Override
    public Fragment getItem(int position) {
        return m(position);
    }

    /** getItem(int) */
    public abstract m_2 m(int position);

    @Override
    public CharSequence getPageTitle(int position) {
        return e(position);
    }

    /** getPageTitle(int) */
    public CharSequence e(int position) {
        return super.getPageTitle(position);
    }
}
