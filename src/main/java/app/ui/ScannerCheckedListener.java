/*
 * Checked-change handler on DepositFragment that shows the scanner-deposit screen in llContainer.
 * It reuses a child fragment tagged "Scanner" if one exists, or creates a ScannerDepositFragment.
 * It then replaces the container with it and adds the change to the back stack.
 */
package app.ui;

import android.widget.CompoundButton;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pritador.game.seven.R;

public class ScannerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DepositFragment owner;
    public ScannerCheckedListener(DepositFragment owner) { this.owner = owner; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An unchecked event is ignored.
        if (isChecked) {
            DepositFragment fragment = owner;
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            String tag = "Scanner";
            h1.m_2 currentFragment = (h1.m_2) fragmentManager.findFragmentByTag(tag);
            // Reusing the tagged instance keeps the fragment's state and avoids duplicates.
            if (currentFragment==null) currentFragment = new ScannerDepositFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.llContainer, currentFragment, tag);
            // Back will undo this replace. Every check adds one more back-stack entry.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }
}
