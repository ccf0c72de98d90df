/*
 * Click handler for the sports-bonus switch. Both branches turn the wallet-transfer switch off, so
 * the two switches are never left on together after this click. A toast then reports the bonus
 * switch's new state.
 */
package app.home.listeners;

import android.view.View;
import android.widget.Toast;

import com.pritador.project.pm.ui.home.HomeFragment;

public final class SportsBonusToggleClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public SportsBonusToggleClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        HomeFragment homeFragment = fragment;
        if (homeFragment.bonusSwitch.isChecked()) {
            // Unchecking the wallet switch may also fire any listener attached to it, depending on
            // how that switch is wired.
            homeFragment.walletSwitch.setChecked(false);
            Toast.makeText(homeFragment.getActivity(),
                    "Playing With Sports Bonus", 0).show();
        } else {
            homeFragment.walletSwitch.setChecked(false);
            Toast.makeText(homeFragment.getActivity(),
                    "Not Playing With Sports Bonus", 0).show();
        }
    }
}
