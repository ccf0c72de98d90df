/*
 * Dialog button handler that builds an Intent for ActivityBankDetails from the owning
 * KycCheckCallback4's fragment, passes it to D0, and then calls finish() on what the fragment's
 * j() returns.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.ActivityBankDetails;

public final class BankDetailsClickListener implements DialogInterface.OnClickListener {

    public final KycCheckCallback4 owner;

    public BankDetailsClickListener(KycCheckCallback4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.fragment.j(), ActivityBankDetails.class);
        owner.fragment.D0(intent);
        owner.fragment.j().finish();
    }
}
