// Stand-in: androidx.fragment.app.FragmentTransaction (BackStackRecord, androidx.fragment:fragment) under the minified name this code uses; hands on to the real class.
package h1;

import androidx.fragment.app.FragmentTransaction;

public final class a_2 {
    private final FragmentTransaction transaction;

    /** BackStackRecord(FragmentManager), i.e. fragmentManager.beginTransaction() */
    public a_2(c0_2 fragmentManager) {
        this.transaction = fragmentManager.fragmentManager.beginTransaction();
    }

    /** replace(int, Fragment, String) */
    public a_2 h(int containerViewId, m_2 fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** addToBackStack(String) */
    public a_2 c(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit() */
    public int d() {
        return transaction.commit();
    }
}
