/*
 * Dialog button handler for SplashScreen that closes the app through AppUtils.closeApp, whichever
 * button was pressed. requireNonNull throws a NullPointerException at click time if the listener
 * was built with null.
 */
package app.ui;

import android.content.DialogInterface;

import com.pritador.project.pm.SplashScreen;

import java.util.Objects;

import app.util.AppUtils;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final SplashScreen activity;

    public ExitDialogListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SplashScreen screen = this.activity;
        Objects.requireNonNull(screen);
        AppUtils.closeApp(screen);
    }
}
