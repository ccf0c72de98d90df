package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.ActivityBankDetails;

/**
 * Dialog button of the pending-KYC warning: opens bank details and closes the current activity.
 */
public final class BankDetailsDialogListener implements DialogInterface.OnClickListener {

    public final KycCheckCallback owner;

    public BankDetailsDialogListener(KycCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The bank details screen starts before the current one is finished, and both calls go
        // through the same owner.
        owner.fragment.D0(new Intent(owner.fragment.j(), ActivityBankDetails.class));
        owner.fragment.j().finish();
    }
}
