/*
 * Dialog button handler that takes the user from ActivitySsg to ActivityDashboard. It adds a
 * launch flag to the intent before starting it. The button index is ignored, so every button wired
 * to this listener behaves the same.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.ActivityDashboard;
import com.pritador.project.pm.ActivitySsg;

import java.util.Objects;

public final class DashboardDialogListener implements DialogInterface.OnClickListener {
    public final ActivitySsg activity;
    public DashboardDialogListener(ActivitySsg activity) { this.activity = activity; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        // Fails fast with a NullPointerException if the listener was built with a null activity.
        Objects.requireNonNull(activity);
        Intent dashboard = new Intent(activity, ActivityDashboard.class);
        dashboard.addFlags(67108864);
        activity.startActivity(dashboard);
    }
}
