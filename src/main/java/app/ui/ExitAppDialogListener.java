/*
 * Dialog button handler that leaves the app from ActivityInstantDeposit. It brings the home screen
 * forward, finishes this activity and the ones below it in its task affinity, and then ends the
 * process.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.ActivityInstantDeposit;

import java.util.Objects;

public final class ExitAppDialogListener implements DialogInterface.OnClickListener {
    public final ActivityInstantDeposit activity;
    public ExitAppDialogListener(ActivityInstantDeposit activity) { this.activity = activity; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityInstantDeposit activity = this.activity;
        Objects.requireNonNull(activity);
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        activity.startActivity(startMain);
        // finishAffinity runs before System.exit so the activities are finished through the normal
        // lifecycle before the process stops.
        activity.finishAffinity();
        System.exit(0);
    }
}
