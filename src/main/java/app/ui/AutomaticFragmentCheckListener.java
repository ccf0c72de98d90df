/*
 * When the watched button becomes checked, this shows an AutomaticDepositFragment in
 * R.id.llContainer through the DepositFragment's child fragment manager. It reuses any instance
 * already tagged "Automatic". Unchecking does nothing, so the container keeps what it shows.
 */
package app.ui;

import android.widget.CompoundButton;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pritador.game.seven.R;

public class AutomaticFragmentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DepositFragment fragment;

    public AutomaticFragmentCheckListener(DepositFragment depositFragment) {
        this.fragment = depositFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        h1.m_2 automaticDepositFragment;
        if (z) {
            FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Reuses the fragment already tagged "Automatic" if there is one
            h1.m_2 existing = (h1.m_2) fragmentManager.findFragmentByTag("Automatic");
            if (existing == null) {
                automaticDepositFragment = new AutomaticDepositFragment();
            } else {
                automaticDepositFragment = existing;
            }
            // The tag "Automatic" set here is what findFragmentByTag looks up above, so later
            // checks reuse this instance. addToBackStack(null) lets Back undo the replacement.
            transaction.replace(R.id.llContainer, automaticDepositFragment, "Automatic");
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
