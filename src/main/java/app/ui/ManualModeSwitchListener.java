package app.ui;

import android.widget.CompoundButton;

import app.fragment.BaseFragment;
import app.fragment.PageManager;
import app.fragment.PageTransaction;

import com.pritador.game.seven.R;

/**
 * When checked, shows the manual deposit page in the container.
 */
public class ManualModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DepositFragment owner;

    public ManualModeSwitchListener(DepositFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            PageManager fragmentManager = owner.getChildFragmentManager();
            // A fragment already tagged "Manual" is reused so it keeps its state.
            BaseFragment fragment = fragmentManager.findFragmentByTag("Manual");
            if (fragment == null) {
                fragment = new ManualDepositFragment();
            }
            PageTransaction transaction = new PageTransaction(fragmentManager);
            transaction.replace(R.id.llContainer, fragment, "Manual");
            // The commit runs after the back stack entry, so Back returns to the previous page.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
