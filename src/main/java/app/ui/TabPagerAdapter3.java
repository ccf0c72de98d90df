package app.ui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import h1.c0_2;
import h1.k0_2;
import h1.m_2;

/**
 * Three fixed tabs (win, transactions, pending). Each tab gets the same SSG flag.
 */
public class TabPagerAdapter3 extends k0_2 {
    public final boolean ssgEnabled;
    /**
     * Starts empty. Titles must be added before e is called, or get(position) throws.
     */
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter3(c0_2 fm, boolean ssgEnable) {
        super(fm);
        ssgEnabled = ssgEnable;
    }

    @Override
    public m_2 m(int position) {
        // Positions outside 0 to 2 give null. c() limits positions to those three.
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
    public int c() {
        return 3;
    }

    @Override
    public CharSequence e(int position) {
        return titles.get(position);
    }

    /**
     * The flag is passed in the arguments Bundle under "IS_SSG_ENABLE", so the fragment keeps it
     * if it is recreated.
     */
    private <T extends m_2> m_2 createFragmentWithExtras(final T fragment, final boolean isSgEnable) {
        Bundle args = new Bundle();
        args.putBoolean("IS_SSG_ENABLE", isSgEnable);
        fragment.w0(args);
        return fragment;
    }
}
