/*
 * Dialog click handler that ignores which button was pressed and starts ActivityDashboard. It
 * builds the intent from the context of the owner held by a WithdrawBlockCallback, adds a flag and
 * launches through that same owner.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.ActivityDashboard;

public final class DashboardNavigationListener implements DialogInterface.OnClickListener {
    public final WithdrawBlockCallback dashboardFragment;

    public DashboardNavigationListener(WithdrawBlockCallback dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    WithdrawBlockCallback fragment = this.dashboardFragment;
    Intent intent = new Intent(fragment.owner.j(), ActivityDashboard.class);
    intent.addFlags(67108864);
    fragment.owner.D0(intent);
    }
}
