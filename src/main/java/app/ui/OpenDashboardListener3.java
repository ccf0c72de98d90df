/*
 * Ok-button handler for OurUpiActivity's dialogs that starts ActivityDashboard with an added
 * intent flag; it does not finish the activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.ActivityDashboard;
import com.pritador.project.pm.OurUpiActivity;

public final  class OpenDashboardListener3 implements DialogInterface.OnClickListener {
    public final OurUpiActivity activity;

    public OpenDashboardListener3(OurUpiActivity app) {
        this.activity = app;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent i2 = new Intent(this.activity, ActivityDashboard.class);
        i2.addFlags(67108864);
        this.activity.startActivity(i2);
    }
}
