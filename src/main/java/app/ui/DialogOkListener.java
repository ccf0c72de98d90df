/*
 * Dialog button handler that logs the user out through AppUtils.logout, passing the activity given
 * at construction.
 */
package app.ui;

import android.content.DialogInterface;

import app.util.AppUtils;

import com.pritador.project.pm.BaseActivity;

public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public DialogOkListener(BaseActivity instance) {
        activity = instance;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.logout(activity);
    }
}
