package app.ui;

import android.app.NotificationManager;
import android.content.Context;

import com.pritador.project.pm.AppFireBaseMessagingService;
import com.pritador.project.pm.MyApplication;

import io.socket.emitter.Emitter;

/**
 * Answers the socket's "cutCalling" event: the caller hung up, so the incoming-call notification goes and the
 * ringing stops.
 */
public class ServiceCleanupCallback implements Emitter.Listener {
    private final AppFireBaseMessagingService service;

    public ServiceCleanupCallback(AppFireBaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        // Id 0 is the only notification cancelled here, so the incoming-call notification must be
        // posted under id 0 for it to go.
        NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(0);
        // Ringtone and vibration both stop, whichever of them was running.
        MyApplication.getInstance().releaseMediaPlayer();
        MyApplication.getInstance().stopVibration();
    }
}
