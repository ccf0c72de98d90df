/*
 * Dialog-button handler that leaves the current screen for ActivityBankDetails, reaching the
 * fragment through the owner field of its KycStatusCallback2 host.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.ActivityBankDetails;

import java.util.Objects;

public final class BankDetailsClickListener3 implements DialogInterface.OnClickListener {
    public final KycStatusCallback2 host;

    public BankDetailsClickListener3(KycStatusCallback2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        KycStatusCallback2 host = this.host;
        Objects.requireNonNull(host);
        host.owner.startActivity(new Intent(host.owner.getActivity(), ActivityBankDetails.class));
        // Finishing after startActivity drops the current activity from the back stack; the
        // fragment must still be attached, since getActivity() is null otherwise.
        host.owner.getActivity().finish();
    }
}
