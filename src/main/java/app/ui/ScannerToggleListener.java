/*
 * Switch listener for the deposit screen: turning it on shows the scanner fragment in the
 * llContainer view, reusing the fragment already registered under the ScannerPhonePayBusiness tag
 * or else creating a ScannerPhonePayFragment, and adds the replace to the back stack; turning it
 * off does nothing.
 */
package app.ui;

import android.widget.CompoundButton;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pritador.game.seven.R;

public class ScannerToggleListener implements CompoundButton.OnCheckedChangeListener{
    public final DepositFragment owner;

    public ScannerToggleListener(DepositFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            FragmentManager fragmentManager = owner.getChildFragmentManager();
            h1.m_2 baseFragment = (h1.m_2) fragmentManager.findFragmentByTag("ScannerPhonePayBusiness");
            if (baseFragment == null)
                baseFragment = new ScannerPhonePayFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.llContainer, baseFragment, "ScannerPhonePayBusiness");
            // The back stack entry lets the back button undo this replace.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }
}
