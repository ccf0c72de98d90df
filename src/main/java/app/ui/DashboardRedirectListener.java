/*
 * Dialog button handler that takes the user from the bank account change form back to the
 * dashboard activity.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.ActivityBankAccountChangeRequestForm;
import com.pritador.project.pm.ActivityDashboard;

public final class DashboardRedirectListener implements DialogInterface.OnClickListener {
    public final ActivityBankAccountChangeRequestForm activity;

    public DashboardRedirectListener(ActivityBankAccountChangeRequestForm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity1 = activity;
        Intent intent = new Intent(activity1, ActivityDashboard.class);
        // With CLEAR_TOP, a dashboard already in the task is brought forward and the activities
        // above it, this form included, are finished rather than stacking another dashboard.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity1.startActivity(intent);
    }
}
