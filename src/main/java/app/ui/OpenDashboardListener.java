/*
 * A click starts the dashboard activity from the rating web view activity with one flag added to
 * the Intent. The rating activity itself is not finished here.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.pritador.project.pm.ActivityDashboard;
import com.pritador.project.pm.RatingWebViewActivity;

public class OpenDashboardListener implements View.OnClickListener {

    public final RatingWebViewActivity activity;

    public OpenDashboardListener(RatingWebViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, ActivityDashboard.class);
        intent.addFlags(67108864);
        activity.startActivity(intent);
    }
}
