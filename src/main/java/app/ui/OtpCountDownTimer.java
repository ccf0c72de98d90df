/*
 * Counts down for one row of the Bazar adapter. Each tick writes the remaining time, formatted by
 * AppUtils.formatTime, into that row's close-time view. When the countdown ends, the whole adapter
 * is notified so every row is rebound.
 */
package app.ui;

import android.os.CountDownTimer;

import app.util.AppUtils;

public class OtpCountDownTimer extends CountDownTimer {

    public final BazarAdapter.BazarViewHolder views;
    public final BazarAdapter host;

    public OtpCountDownTimer(BazarAdapter host, long millisInFuture, long countDownInterval, BazarAdapter.BazarViewHolder views) {
        super(millisInFuture, countDownInterval);
        this.host = host;
        this.views = views;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        views.closeTimeView.setText(AppUtils.formatTime(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        host.notifyDataSetChanged();
    }
}
