/*
 * Dialog button handler that closes the app by calling AppUtils.closeApp on its SplashScreen,
 * whichever button triggered it.
 */
package app.ui;

import android.content.DialogInterface;

import app.util.AppUtils;

import com.pritador.project.pm.SplashScreen;

import java.util.Objects;

public final class SplashRetryListener implements DialogInterface.OnClickListener {
    public final SplashScreen host;

    public SplashRetryListener(SplashScreen splashScreen) {
        this.host = splashScreen;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplashScreen splashScreen = this.host;
        // A null host fails here with NullPointerException instead of inside closeApp.
        Objects.requireNonNull(splashScreen);
        AppUtils.closeApp(splashScreen);
    }
}
