/*
 * On a dialog button press, builds an explicit intent for ActivityBankDetails, hands it to the
 * host fragment's D0, and only after that calls finish() on what j() returns, so the current
 * screen closes once the hand-off is done.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.ActivityBankDetails;

import java.util.Objects;

public final class BankDetailsClickListener2 implements DialogInterface.OnClickListener {
    public final KycCheckCallback2 host;

    public final void onClick(DialogInterface dialogInterface, int i) {
        KycCheckCallback2 kycCheckCallback = this.host;
        Objects.requireNonNull(kycCheckCallback);
        Intent intent = new Intent(kycCheckCallback.fragment.j(), ActivityBankDetails.class);
        kycCheckCallback.fragment.D0(intent);
        kycCheckCallback.fragment.j().finish();
    }

    public BankDetailsClickListener2(KycCheckCallback2 host) {
        this.host = host;
    }
}
