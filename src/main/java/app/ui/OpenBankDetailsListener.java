/*
 * Handles a dialog button press, whatever the which value, by opening ActivityBankDetails: it
 * builds an Intent from the fragment of the held KycCheckCallback3, passes it to that fragment's
 * D0, then calls finish() on what j() returns.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.ActivityBankDetails;

public final class OpenBankDetailsListener
        implements DialogInterface.OnClickListener {
    public final KycCheckCallback3 fragment;

    public OpenBankDetailsListener(KycCheckCallback3 kycCheckCallback) {
        this.fragment = kycCheckCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        KycCheckCallback3 kycCheckCallback = this.fragment;
        Intent intent = new Intent(kycCheckCallback.fragment.j(), ActivityBankDetails.class);
        kycCheckCallback.fragment.D0(intent);
        kycCheckCallback.fragment.j().finish();
    }
}
