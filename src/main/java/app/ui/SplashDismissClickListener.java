/*
 * Handles a splash dialog button by passing the splash screen to AppUtils.closeApp; requireNonNull
 * makes a listener built with null fail right here with a NullPointerException instead of inside
 * closeApp.
 */
package app.ui;

import android.content.DialogInterface;

import com.pritador.project.pm.SplashScreen;

import java.util.Objects;

import app.util.AppUtils;

public final class SplashDismissClickListener implements DialogInterface.OnClickListener {
    public final SplashScreen splashScreen;

    public final void onClick(DialogInterface dialogInterface, int i) {
        SplashScreen splashScreen2 = this.splashScreen;
        Objects.requireNonNull(splashScreen2);
        AppUtils.closeApp(splashScreen2);
    }

    public SplashDismissClickListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }
}
