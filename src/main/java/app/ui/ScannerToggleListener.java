package app.ui;

import android.widget.CompoundButton;

import com.pritador.game.seven.R;

public class ScannerToggleListener implements CompoundButton.OnCheckedChangeListener{
    public final DepositFragment owner;

    public ScannerToggleListener(DepositFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            h1.c0_2 fragmentManager = owner.w();
            // Looking the fragment up by the same tag it is registered under lets an existing
            // instance be reused instead of creating a second one.
            h1.m_2 baseFragment = fragmentManager.I("ScannerPhonePayBusiness");
            if (baseFragment == null)
                baseFragment = new ScannerPhonePayFragment();
            h1.a_2 fragmentTransaction = new h1.a_2(fragmentManager);
            fragmentTransaction.h(R.id.llContainer, baseFragment, "ScannerPhonePayBusiness");
            // Added to the back stack so Back returns to the previous content. Unchecking the
            // toggle does nothing.
            fragmentTransaction.c(null);
            fragmentTransaction.d();
        }
    }
}
