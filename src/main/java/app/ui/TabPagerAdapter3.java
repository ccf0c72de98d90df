/*
 * Supplies three pages to a view pager: WinTransactionFragment, LoseTransactionsFragment and
 * PendingTransactionFragment2. Each page gets its own argument bundle carrying the IS_SSG_ENABLE
 * flag set at construction. Tab titles are read from the titles list, which the owner must fill.
 */
package app.ui;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import h1.m_2;

public class TabPagerAdapter3 extends FragmentStatePagerAdapter {
    /**
     * Copied into every page's arguments under the key IS_SSG_ENABLE.
     */
    public final boolean ssgEnabled;
    /**
     * Starts empty. Titles must be added before getPageTitle is called, or get(position) throws.
     */
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter3(FragmentManager fm, boolean ssgEnable) {
        super(fm);
        ssgEnabled = ssgEnable;
    }

    @Override
    public m_2 getItem(int position) {
        // Positions outside 0 to 2 give null. getCount() limits positions to those three.
        switch (position) {
            case 0:
                return createFragmentWithExtras(new WinTransactionFragment(), ssgEnabled);
            case 1:
                return createFragmentWithExtras(new LoseTransactionsFragment(), ssgEnabled);
            case 2:
                return createFragmentWithExtras(new PendingTransactionFragment2(), ssgEnabled);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Fixed at three; getItem has a case for each position 0 to 2, and titles must hold at
        // least three entries.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Builds a new Bundle holding the flag, passes it to the fragment's w0 and returns that same
     * fragment. Each call makes its own Bundle, so pages share no arguments object.
     */
    private <T extends m_2> m_2 createFragmentWithExtras(final T fragment, final boolean isSgEnable) {
        Bundle args = new Bundle();
        args.putBoolean("IS_SSG_ENABLE", isSgEnable);
        fragment.w0(args);
        return fragment;
    }
}
