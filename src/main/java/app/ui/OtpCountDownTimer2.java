/*
 * Counts down the Aadhaar OTP wait on the bank details screen. Each tick writes the remaining time
 * as minutes and seconds; when the countdown ends, the timer text is hidden and the verify button
 * is shown again.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.pritador.project.pm.ActivityBankDetails;

import java.util.concurrent.TimeUnit;

public class OtpCountDownTimer2 extends CountDownTimer {
    public final ActivityBankDetails activity;

    public OtpCountDownTimer2(ActivityBankDetails activity, long i, long j) {
        super(i, j);
        this.activity = activity;
    }
    @Override
    public void onFinish() {
        activity.aadhaarOtpTimerText.setVisibility(View.GONE);
        activity.aadhaarVerifyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long j) {
        long mins = TimeUnit.MILLISECONDS.toMinutes(j);
        long secs = TimeUnit.MILLISECONDS.toSeconds(j);
        // In the one-minute case the 60 seconds already shown as minutes are taken off: 90000 ms
        // gives "1 min : 30 sec".
        if (mins == 1) {
            activity.aadhaarOtpTimerText.setText(mins+" min : "+String.valueOf(secs - 60) +" sec");
        } else {
            // Below one minute, 45000 ms gives "0 min : 45 sec".
            activity.aadhaarOtpTimerText.setText(mins+" min : "+String.valueOf(secs)+" sec");
        }
    }
}
