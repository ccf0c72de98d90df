/*
 * Dialog button handler that starts ActivityDashboard from the activity held by the given
 * CancelledDepositCallback.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.ActivityDashboard;

import java.util.Objects;

public final class OpenDashboardListener2 implements DialogInterface.OnClickListener {

    public final CancelledDepositCallback dashboardHolder;

    public OpenDashboardListener2(CancelledDepositCallback dashboardHolder) {
        this.dashboardHolder = dashboardHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CancelledDepositCallback holder = this.dashboardHolder;
        Objects.requireNonNull(holder);

        // holder.activity is both the intent's context and the activity that starts it, so it must
        // still be alive when the button is tapped.
        Intent intent = new Intent(holder.activity, ActivityDashboard.class);
        intent.addFlags(67108864);

        holder.activity.startActivity(intent);
    }
}
