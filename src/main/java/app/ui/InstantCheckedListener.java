/*
 * Checked-change handler on DepositFragment that shows the instant-deposit screen in its
 * llContainer. It reuses a child fragment already registered under the "Instant" tag, or creates
 * an InstantDepositWebViewFragment. It then replaces the container's contents with it and records
 * the change on the back stack.
 */
package app.ui;

import android.widget.CompoundButton;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pritador.game.seven.R;
import com.pritador.project.pm.InstantDepositWebViewFragment;

public class InstantCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DepositFragment owner;
    public InstantCheckedListener(DepositFragment owner) { this.owner = owner; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing, so the visible screen stays until another option replaces it.
        if (isChecked) {
            DepositFragment fragment = owner;
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            String tag = "Instant";
            h1.m_2 currentFragment = (h1.m_2) fragmentManager.findFragmentByTag(tag);
            // The tag lookup lets a second check reuse the existing instance instead of stacking a
            // new one.
            if (currentFragment==null) currentFragment = new InstantDepositWebViewFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.llContainer, currentFragment, tag);
            // Each check adds a back-stack entry, so Back reverses the replace. Repeated checks
            // add repeated entries.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }
}
