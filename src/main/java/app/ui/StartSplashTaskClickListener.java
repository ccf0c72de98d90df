/*
 * On click, starts a new DownloadApkTask inner to the splash screen with no string arguments; each
 * click creates and executes a separate task.
 */
package app.ui;

import android.view.View;

import com.pritador.project.pm.SplashScreen;

public class StartSplashTaskClickListener implements View.OnClickListener {
    public final SplashScreen screen;

    public void onClick(View view) {
        this.screen.new DownloadApkTask().execute(new String[0]);
    }

    public StartSplashTaskClickListener(SplashScreen splashScreen) {
        super();
        this.screen = splashScreen;
    }
}
