/*
 * Drives the OTP resend countdown on OtpVerfications. Each tick writes the minutes and seconds
 * left into timerLabel. At the end, timerLabel is hidden and resendLabel is enabled and given a
 * new colour.
 */
package app.ui;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;

import com.pritador.project.pm.OtpVerfications;

import java.util.concurrent.TimeUnit;

public class OtpCountdownTimer extends CountDownTimer {
    public final OtpVerfications verifications;

    public OtpCountdownTimer(OtpVerfications verifications, long millis, long interval) {
        super(millis, interval);
        this.verifications = verifications;
    }

    @Override
    public void onFinish() {
        verifications.timerLabel.setVisibility(View.GONE);
        verifications.resendLabel.setEnabled(true);
        verifications.resendLabel.setTextColor(Color.parseColor("#007F7F"));
    }

    @Override
    public void onTick(long time) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(time);

        // seconds counts all whole seconds left, so 60 is taken off only when one minute is left.
        // For 75000 ms this gives "1 min : 15 sec", and for 45000 ms it gives "0 min : 45 sec".
        if (minutes == 1) {
            verifications.timerLabel.setText(minutes + " min : " + String.valueOf(seconds - 60) + " sec");
        } else {
            verifications.timerLabel.setText(minutes + " min : " + String.valueOf(seconds) + " sec");
        }

    }
}
