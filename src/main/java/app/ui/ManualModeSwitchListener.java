/*
 * When the switch turns on, shows the manual deposit fragment in the owner's container and reuses
 * the one tagged "Manual" if the child manager has it. Turning it off does nothing here.
 */
package app.ui;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pritador.game.seven.R;

public class ManualModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DepositFragment owner;

    public ManualModeSwitchListener(DepositFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            FragmentManager fragmentManager = owner.getChildFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("Manual");
            // A new fragment is created only when the child manager finds none under the tag.
            if (fragment == null) {
                fragment = new ManualDepositFragment();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.llContainer, fragment, "Manual");
            // Because the swap is on the back stack, the back button undoes it.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
