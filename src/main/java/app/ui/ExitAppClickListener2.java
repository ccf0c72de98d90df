/*
 * Dialog button handler that leaves the app from the Sign_Up screen. It opens the home screen,
 * finishes every activity in the task affinity, then ends the process.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.Sign_Up;

import java.util.Objects;

public final class ExitAppClickListener2 implements DialogInterface.OnClickListener {

    public final Sign_Up signUpActivity;

    public ExitAppClickListener2(Sign_Up signUpActivity) {
        this.signUpActivity = signUpActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = signUpActivity;
        Objects.requireNonNull(activity);
        Intent exitIntent = new Intent(Intent.ACTION_MAIN);
        exitIntent.addCategory(Intent.CATEGORY_HOME);
        activity.startActivity(exitIntent);
        activity.finishAffinity();
        // Runs after finishAffinity, so the activities are already finishing when the process
        // stops.
        System.exit(0);
    }
}
