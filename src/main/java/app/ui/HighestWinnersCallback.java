package app.ui;

import com.pritador.project.pm.ActivityHighestWinners;

import app.util.AppUtils;
import xb.b_2;
import xb.d_2;
import xb.n_2;

/**
 * Handles the highest winners response by decrypting the body and passing it to the activity to
 * parse.
 */
public class HighestWinnersCallback implements d_2<String> {
    public final ActivityHighestWinners activity;

    public HighestWinnersCallback(ActivityHighestWinners activityHighestWinners) {
        super();
        this.activity = activityHighestWinners;
    }

    @Override
    public void a(b_2<String> call, Throwable t) {
        // The loading dialog is closed before the error message, so the dialog never stays up
        // after a failure.
        this.activity.loadingHelper.dismiss();
        AppUtils.showNetworkError(this.activity);
    }

    @Override
    public void b(b_2<String> call, n_2<String> response) {
        this.activity.loadingHelper.dismiss();
        if (response.a() && response.b != null) {
            try {
                // A new decrypt helper is made for each response; any failure is only logged.
                String responseString = new String(new CryptoHelper(this.activity).decrypt(response.b)).trim();
                ActivityHighestWinners.parseWinners(this.activity,responseString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
