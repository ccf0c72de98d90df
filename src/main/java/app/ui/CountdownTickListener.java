/*
 * Counts down the open time for one BazarAdapter row. Each tick writes the remaining time,
 * formatted by AppUtils.formatTime, into that holder's openTimeView. When the countdown ends, the
 * whole adapter is notified so that every row is bound again.
 */
package app.ui;

import android.os.CountDownTimer;

import app.util.AppUtils;

public class CountdownTickListener  extends CountDownTimer {
    public final BazarAdapter owner;
    public final BazarAdapter.BazarViewHolder views;

    public CountdownTickListener(BazarAdapter owner, long millis, long interval, BazarAdapter.BazarViewHolder views) {
        super(millis, interval);
        this.owner = owner;
        this.views = views;
    }

    @Override
    public void onFinish() {
        owner.notifyDataSetChanged();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        views.openTimeView.setText(AppUtils.formatTime(millisUntilFinished));
    }
}
