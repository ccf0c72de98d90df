/*
 * Dialog button handler that sends the user to the home screen, finishes every activity in the
 * task affinity and then ends the process.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.BaseActivity;

public final class ExitAppListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public ExitAppListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BaseActivity baseActivity = this.activity;
        // A MAIN intent with the HOME category brings up the launcher before the app's activities
        // are finished.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        baseActivity.startActivity(intent);
        baseActivity.finishAffinity();
        // The process stops here, right after the activities are finished; nothing after this call
        // runs.
        System.exit(0);
    }
}
