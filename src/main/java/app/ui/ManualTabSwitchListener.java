/*
 * On a checked change to true, places the manual deposit fragment in the owner's llContainer under
 * the tag "Manual". Unchecked changes are ignored.
 */
package app.ui;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pritador.game.seven.R;

public class ManualTabSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DepositFragment owner;

    public ManualTabSwitchListener(DepositFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            FragmentManager fragmentManager = owner.getChildFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("Manual");
            // The tag lookup reuses an existing fragment, and one is created only when the lookup
            // returns null.
            if (fragment == null) {
                fragment = new ManualDepositFragment();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.llContainer, fragment, "Manual");
            // The null back stack name records an unnamed entry, so pressing back reverses this
            // replace.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
