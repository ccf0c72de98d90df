/*
 * Runnable that moves on from the splash screen. It opens ActivityDashboard, with dp_id, name and
 * mobile as extras, when dpId and userName are non-empty and status is Active; otherwise it opens
 * MainActivity. The splash screen is finished in both cases, so back does not return to it.
 */
package app.ui;

import android.content.Intent;

import com.pritador.project.pm.ActivityDashboard;
import com.pritador.project.pm.MainActivity;
import com.pritador.project.pm.SplashScreen;

import app.util.AppUtils;

public class SplashNavigator implements Runnable {
    public final SplashScreen screen;
    public final String dpId;
    public final String userName;
    public final String status;
    public final String mobile;

    public SplashNavigator(SplashScreen Activity, String dpId, String userName, String status,
                    String mobile) {
        this.screen = Activity;
        this.dpId = dpId;
        this.userName = userName;
        this.status = status;
        this.mobile = mobile;
    }

    @Override
    public void run() {
        // The literal is the receiver, so a null status goes to MainActivity; the match is
        // case-sensitive, so active also does.
        if (AppUtils.isNotEmpty(dpId, userName) && "Active".equals(status)) {
            Intent intent = new Intent(screen, ActivityDashboard.class);
            intent.putExtra("dp_id", dpId);
            intent.putExtra("name", userName);
            intent.putExtra("mobile", mobile);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            screen.startActivity(intent);
        } else {
            screen.startActivity(new Intent(screen, MainActivity.class));
        }
        screen.finish();
    }

}
