package app.ui;

import android.widget.CompoundButton;

import com.pritador.game.seven.R;

/**
 * When the Scanner option is checked, this puts the scanner deposit screen into the deposit
 * container.
 */
public class ScannerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DepositFragment owner;
    public ScannerCheckedListener(DepositFragment owner) { this.owner = owner; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            DepositFragment fragment = owner;
            h1.c0_2 fragmentManager = fragment.w();
            String tag = "Scanner";
            // An existing fragment found under the "Scanner" tag is reused rather than built
            // again.
            h1.m_2 currentFragment = fragmentManager.I(tag);
            if (currentFragment==null) currentFragment = new ScannerDepositFragment();
            h1.a_2 fragmentTransaction = new h1.a_2(fragmentManager);
            fragmentTransaction.h(R.id.llContainer, currentFragment, tag);
            // The transaction is added to the back stack so Back returns to the earlier option.
            fragmentTransaction.c(null);
            fragmentTransaction.d();
        }
    }
}
