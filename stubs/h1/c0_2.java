// Stand-in: androidx.fragment.app.FragmentManager (androidx.fragment:fragment) under the minified name this code uses; hands on to the real class.
package h1;

import androidx.fragment.app.FragmentManager;

public final class c0_2 {
    final FragmentManager fragmentManager;

    public c0_2(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** findFragmentByTag(String); the code only adds m_2 fragments under its tags */
    public m_2 I(String tag) {
        return (m_2) fragmentManager.findFragmentByTag(tag);
    }
}
