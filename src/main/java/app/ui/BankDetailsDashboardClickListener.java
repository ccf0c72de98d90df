/*
 * Dialog button handler for ActivityBankDetails that starts ActivityDashboard from that activity,
 * whichever button index arrives.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.ActivityBankDetails;
import com.pritador.project.pm.ActivityDashboard;

import java.util.Objects;

public final class BankDetailsDashboardClickListener implements DialogInterface.OnClickListener {
    public final ActivityBankDetails bankDetails;

    public BankDetailsDashboardClickListener(ActivityBankDetails bankDetails) {
        this.bankDetails = bankDetails;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityBankDetails callback = this.bankDetails;
        // Throws NullPointerException at once if the listener was built with a null activity,
        // before any Intent is made.
        Objects.requireNonNull(callback);
        Intent intent2 = new Intent(callback, ActivityDashboard.class);
        intent2.addFlags(67108864);
        callback.startActivity(intent2);
    }
}
